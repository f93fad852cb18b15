/*
 * Tests saving a layout from Rysow through its name dialog, and opening and deleting it from Load.
 * A save writes the name's .txt and .jpg under /sdcard/SA and keeps one Baza row per name. Load
 * runs the file read as an AsyncTask and starts Rysow only after the rows are filled. The executor
 * is swapped so those tasks either run at once or wait until the test runs them.
 */
package com.talsaza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ExpandableListView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Save (MyDialog) and Load: files under /sdcard/SA and the Baza list of saved layouts. */
@RunWith(RobolectricTestRunner.class)
public class ZapisTest {

	private static final String NAZWA = "zapis_testowy";
	private static final File TXT = new File("/sdcard/SA/" + NAZWA + ".txt");
	private static final File JPG = new File("/sdcard/SA/" + NAZWA + ".jpg");

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageDirectory(Paths.get("/sdcard"));
		// Every AsyncTask runs at once on the calling thread, so a test sees its result right
		// after the click.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void cleanUp() {
		TXT.delete();
		JPG.delete();
		// The parent folders are deleted after the files, because File.delete removes only empty
		// folders.
		TXT.getParentFile().delete();
		TXT.getParentFile().getParentFile().delete();
	}

	/** Presses Save on Rysow and OK in MyDialog under the name. */
	private static void save(Rysow rysow, String nazwa) {
		Frames.click(rysow, "Zapisz");
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.EditNazwa)).setText(nazwa);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog's click work is posted to the main looper, so idling runs the save before the
		// test checks the files.
		ShadowLooper.idleMainLooper();
	}

	private static Baza baza() {
		return new Baza(RuntimeEnvironment.getApplication()).open();
	}

	/** Opens Load, unfolds the first saved layout and presses one of its buttons. */
	private static Load load(String button) {
		Load load = Robolectric.buildActivity(Load.class).setup().get();
		((ExpandableListView) load.findViewById(R.id.exp_list_view)).expandGroup(0);
		ShadowLooper.idleMainLooper();
		Frames.click(load, button);
		ShadowLooper.idleMainLooper();
		return load;
	}

	@Test
	public void saveThenLoadRestoresTheRowsAndDeleteRemovesTheFiles() throws Exception {
		Frames.set(Frames.bar(100, 100, 300, 100), 12, 0, 0, 0, 0.25);
		Frames.bar(300, 100, 300, 300);
		Rysow rysow = Robolectric.buildActivity(Rysow.class).setup().get();
		// a name that is no file name: nothing is saved, and the user is told
		save(rysow, NAZWA + "/x");
		// The slash makes the name point into a folder that does not exist, so nothing is saved
		// and Baza stays empty.
		assertEquals("Nie zapisano układu", ShadowToast.getTextOfLatestToast());
		assertEquals(0, baza().getAllRows().getCount());
		save(rysow, NAZWA);
		List<double[]> saved = Frames.rows();
		assertTrue(new String(Files.readAllBytes(TXT.toPath()), "UTF-8").startsWith("{\n\"" + NAZWA + "\": ["));
		assertTrue(JPG.exists());
		Cursor c = baza().getAllRows();
		assertEquals(1, c.getCount());
		assertEquals(NAZWA, c.getString(1));
		// An old date is written here, so the second save under the same name can be seen to
		// update that row instead of adding one.
		baza().updateRow(c.getLong(0), NAZWA, "01-Jan-2000");

		save(rysow, NAZWA);
		c = baza().getAllRows();
		assertEquals(1, c.getCount());
		assertFalse("01-Jan-2000".equals(c.getString(2)));

		Frames.db().deleteAll();
		// Rysow starts only once the background load has filled the table
		List<Runnable> wTle = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(wTle::add);
		Load load = load("Wczytaj");
		assertNull(Frames.started(load));
		// Nothing is started until the held task runs, so Rysow opens only after the rows are in
		// the table.
		wTle.get(0).run();
		ShadowLooper.idleMainLooper();
		assertEquals(Rysow.class.getName(), Frames.started(load));
		List<double[]> loaded = Frames.rows();
		assertEquals(saved.size(), loaded.size());
		for (int k = 0; k < saved.size(); k++) {
			double[] a = saved.get(k).clone(), b = loaded.get(k).clone();
			// Column 0 is cleared on both sides before comparing, because the restored rows may
			// get new ids while every other value must come back, 0.25 included.
			a[0] = b[0] = 0;
			assertArrayEquals(a, b, 1e-9);
		}

		load("Usuń");
		assertEquals(0, baza().getAllRows().getCount());
		assertFalse(TXT.exists());
		assertFalse(JPG.exists());
	}

	@Test
	public void aFileThatCannotBeReadKeepsTheTableWithAMessage() {
		Frames.bar(100, 100, 300, 100);
		// The Baza row names a file that was never written.
		baza().insertRow(NAZWA, "01-Jan-2000");
		load("Wczytaj");
		assertEquals("Brak danych do wczytania", ShadowToast.getTextOfLatestToast());
		// The read fails, so the bar already in the table stays.
		assertEquals(1, Frames.rows().size());
	}
}
