/*
 * Robolectric tests of the start screen. start builds MainActivity through its lifecycle, runs
 * pending main-looper work and returns the Intent it started. With an empty table, the first test
 * checks that no dialog appears, that Rysow follows, and then renders Rysow into target/rysow.png.
 * The second test stores one bar and checks that the startup question keeps it on the positive
 * button and empties the table on the negative one, with both buttons leading to Rysow.
 */
package com.talsaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The start job: MainActivity, as the launcher starts it, leads to Rysow. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private Intent start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs the work MainActivity posted during setup before the started Intent is read.
		ShadowLooper.idleMainLooper();
		return shadowOf(main).getNextStartedActivity();
	}

	// Also the README's start command: follows the launcher into Rysow and writes its screen.
	@Test
	public void emptyTableGoesStraightToRysow() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.talsaza");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		Intent next = start();
		// With nothing stored there is nothing to ask about, so no dialog may appear.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(Rysow.class.getName(), next.getComponent().getClassName());

		Rysow rysow = Robolectric.buildActivity(Rysow.class, next).setup().get();
		View screen = rysow.getWindow().getDecorView();
		Bitmap png = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(png));
		// FileOutputStream throws if the target directory does not exist. PNG is lossless, so the
		// quality 100 has no effect.
		try (FileOutputStream out = new FileOutputStream(new File("target", "rysow.png"))) {
			png.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void storedRowsAskYesKeepsNoDeletes() {
		Frames.bar(0, 0, 100, 0);
		// Both rounds use the same stored bar. The positive button must leave it as one row, so
		// the negative round still has a row to be asked about and delete.
		for (int button : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			ShadowLooper.idleMainLooper();
			AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
			assertNotNull(ask);
			assertEquals(main.getString(R.string.wczytac), shadowOf(ask).getMessage().toString());
			ask.getButton(button).performClick();
			ShadowLooper.idleMainLooper();
			assertEquals(Rysow.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
			assertEquals(button == AlertDialog.BUTTON_POSITIVE ? 1 : 0, Frames.rows().size());
		}
	}
}
