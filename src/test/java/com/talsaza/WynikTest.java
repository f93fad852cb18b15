/*
 * Tests WYNIK, which checks a frame when it starts and either shows an alert or runs the analysis.
 * The analysis fills QQ, indexed from 1 by DOF number, and MM, with moment samples for each bar.
 * The N, T, M and Reakcje buttons draw into the bitmap of imageView1, which the tests compare
 * before and after each click. The frames are built through Frames, with support values written
 * from columns 12 and 16 and loads from column 20.
 */
package com.talsaza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** WYNIK: continuity and support checks, the analysis, and its diagrams. */
@RunWith(RobolectricTestRunner.class)
public class WynikTest {

	private static WYNIK wynik() {
		WYNIK w = Robolectric.buildActivity(WYNIK.class).setup().get();
		// The alerts are shown on the main looper, so it is run until idle before a test looks for
		// a dialog.
		ShadowLooper.idleMainLooper();
		return w;
	}

	/** The reactions by DOF number (K*d - f at the held DOFs). */
	private static double[] reactions(WYNIK w, int dofs) {
		// QQ is 1-based, so taking indices 1 to dofs gives DOF 1 at index 0; for example,
		// reactions(w, 9)[7] is DOF 8.
		return Arrays.copyOfRange((double[]) ReflectionHelpers.getField(w, "QQ"), 1, dofs + 1);
	}

	private static int[] pixels(WYNIK w) {
		Bitmap b = ((BitmapDrawable) ((ImageView) w.findViewById(R.id.imageView1)).getDrawable()).getBitmap();
		int[] p = new int[b.getWidth() * b.getHeight()];
		// The pixels are copied row by row with a stride of the bitmap width, so two drawings
		// compare as plain int arrays.
		b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return p;
	}

	@Test
	public void simplySupportedBeamWithPointLoadAndItsDiagrams() {
		long ab = Frames.bar(100, 100, 300, 100);
		long bc = Frames.bar(300, 100, 500, 100);
		Frames.set(ab, 12, 0, 0, 1);
		Frames.set(bc, 16, 0, 1, 1);
		Frames.set(ab, 24, 10);
		WYNIK w = wynik();
		assertEquals(null, ShadowDialog.getLatestDialog());
		// 4 m span, 10 kN down at midspan: 5 kN up at each support, M = PL/4 = 10 kNm under it
		assertArrayEquals(new double[] {0, -5, 0, 0, 0, 0, 0, -5, 0}, reactions(w, 9), 1e-9);
		double[][] mm = ReflectionHelpers.getField(w, "MM");
		assertEquals(0, mm[0][0], 1e-9);
		// The 50 samples run from index 0 at the start of a bar to index 49 at its end, so the
		// peak of 10 is at the end of AB and the start of BC.
		assertEquals(10, mm[0][49], 1e-9);
		assertEquals(5 * (2.0 * 24 / 49), mm[0][24], 1e-9); // M = 5 kN * x, sampled at x = 2 m * 24/49
		assertEquals(10, mm[1][0], 1e-9);
		assertEquals(0, mm[1][49], 1e-9);

		for (String diagram : new String[] {"N", "T", "M", "Reakcje"}) {
			int[] before = pixels(w);
			Frames.click(w, diagram);
			// Each click must change at least one pixel.
			assertFalse(diagram, Arrays.equals(before, pixels(w)));
		}
	}

	/** L frame: pinned at A, a roller turned by pi/2 at C (its end), 10 kN down at the corner B. */
	private static long frameL() {
		long ab = Frames.bar(100, 100, 300, 100);
		long bc = Frames.bar(300, 100, 300, 300);
		Frames.set(ab, 12, 0, 0, 1);
		Frames.set(bc, 16, 0, 1, 1, Math.PI / 2);
		Frames.set(ab, 24, 10);
		return bc;
	}

	@Test
	public void aMarkedRowKeepsItsSupportAngle() {
		frameL();
		double[] unmarked = reactions(wynik(), 9);
		// The roller at C, turned by π/2, reacts along DOF 7 with 10, and DOF 1 at A takes −10
		// against it, while A's DOF 2 carries the whole −10 vertical reaction.
		assertArrayEquals(new double[] {-10, -10, 0, 0, 0, 0, 10, 0, 0}, unmarked, 1e-9);

		Frames.db().deleteAll();
		// The same frame is built again with its roller bar marked in column 1, to show that the
		// mark does not reset column 19.
		Frames.set(frameL(), 1, 1);
		WYNIK w = wynik();
		// Column 19 of the roller row still holds the angle of π/2 after the analysis.
		assertEquals(Math.PI / 2, Frames.rows().get(1)[19], 1e-12);
		assertArrayEquals(unmarked, reactions(w, 9), 1e-9);
	}

	@Test
	public void aDisconnectedFrameAlertsAndOkGoesToUsun() {
		Frames.set(Frames.bar(100, 100, 200, 100), 12, 0, 0, 0);
		Frames.bar(100, 200, 200, 200);
		WYNIK w = wynik();
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(w.getString(R.string.alertdialog), shadowOf(alert).getMessage().toString());
		alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The negative button of the alert leads to USUN, so the user can delete bars.
		assertEquals(USUN.class.getName(), Frames.started(w));
	}

	@Test
	public void fewerThanThreeHeldDofsAlertAndAreNotAnalysed() {
		long ab = Frames.bar(100, 100, 200, 100);
		Frames.set(ab, 12, 0, 0, 1);
		Frames.set(ab, 24, 10);
		WYNIK w = wynik();
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(w.getString(R.string.alertdialog2), shadowOf(alert).getMessage().toString());
		// the bar could turn about its pin: no reactions come out of it
		assertArrayEquals(new double[6], reactions(w, 6), 0);
	}

	/** The texts the Reakcje button writes, in the order drawn. */
	private static List<String> reactionTexts(WYNIK w) {
		Frames.click(w, "Reakcje");
		// The text history of the shadow canvas is read here, and the test that calls this runs in
		// LEGACY graphics mode.
		ShadowLegacyCanvas canvas = Shadow.extract((Canvas) ReflectionHelpers.getField(w, "canvas"));
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < canvas.getTextHistoryCount(); i++) texts.add(canvas.getDrawnTextEvent(i).text);
		return texts;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.LEGACY)
	public void bothVerticalReactionsShowUpwardsWithAHorizontalLoadToo() {
		long ab = Frames.bar(100, 100, 300, 100);
		long bc = Frames.bar(300, 100, 500, 100);
		Frames.set(ab, 12, 0, 0, 1);
		Frames.set(bc, 16, 0, 1, 1);
		Frames.set(ab, 23, 4, 10);
		// at A: 4 kN to the left and 5 kN up; at C: 5 kN up
		assertEquals(Arrays.asList("-4.0", "5.0", "5.0"), reactionTexts(wynik()));
	}

	@Test
	public void aLongFrameShowsEveryDiagram() {
		long first = 0, last = 0;
		for (int k = 0; k < 26; k++) {
			// Each bar starts at the joint where the one before it ends, and the DOF numbers 3k+1
			// to 3k+6 go on along the chain.
			last = Frames.bar(100 + 100 * k, 100, 200 + 100 * k, 100, 3 * k + 1, 3 * k + 2, 3 * k + 3, 3 * k + 4, 3 * k + 5, 3 * k + 6);
			if (k == 0) first = last;
		}
		Frames.set(first, 12, 0, 0, 1);
		Frames.set(last, 16, 0, 1, 1);
		Frames.set(first, 24, 10);
		WYNIK w = wynik();
		// two labels for each of the 26 bars
		for (String diagram : new String[] {"N", "T", "M"}) {
			int[] before = pixels(w);
			Frames.click(w, diagram);
			assertFalse(diagram, Arrays.equals(before, pixels(w)));
		}
	}
}
