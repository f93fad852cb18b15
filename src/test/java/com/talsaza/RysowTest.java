/*
 * Robolectric tests of the drawing screen. open builds Rysow, and draw sends a down and an up
 * event straight to the drawing view. Results are read back from the table as column slices. The
 * tests pin down grid snapping, the DOF numbering of shared and hinged joints, and that a
 * zero-length touch stores nothing. They also cover the section and grid dialogs, zoom scaling of
 * both coordinates and column 28, and stepping Back and Next between joints.
 */
package com.talsaza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Rysow: drawing bars by touch, the A/E/I and grid dialogs, zoom, Back and Next. */
@RunWith(RobolectricTestRunner.class)
public class RysowTest {

	private Rysow rysow;

	private void open() {
		rysow = Robolectric.buildActivity(Rysow.class).setup().get();
	}

	/** A touch down at one point and up at another, as the drawing area gets them. */
	private void draw(float x1, float y1, float x2, float y2) {
		View plansza = rysow.findViewById(R.id.rysowIVdraw);
		plansza.dispatchTouchEvent(Frames.touch(MotionEvent.ACTION_DOWN, x1, y1));
		plansza.dispatchTouchEvent(Frames.touch(MotionEvent.ACTION_UP, x2, y2));
	}

	/** Columns 2-11 of row k: the ends and the DOF numbers. */
	private static double[] ends(int k) {
		return Arrays.copyOfRange(Frames.rows().get(k), 2, 12);
	}

	private static void assertEnds(int k, double... expected) {
		assertArrayEquals(expected, ends(k), 1e-9);
	}

	@Test
	public void drawsBarsOnTheGridSharingJointsWithHingeNumbers() {
		open();
		// With the default 100 px grid, (105,95) snaps to (100,100) and (190,110) to (200,100).
		// The button then shows a bar 1.0 m long in x.
		draw(105, 95, 190, 110);
		assertEnds(0, 100, 100, 200, 100, 1, 2, 3, 4, 5, 6);
		assertEquals("  1m =100.0px\n  skok=100.0px\n  X =1.0 Y =0.0 L = 1.0",
				((Button) rysow.findViewById(R.id.rysowBTskok)).getText().toString());
		// The down point is not used: the bar starts at the previous end (200,100) and takes that
		// end's N, T, M of 4, 5, 6. The up point (210,190) snaps to (200,200).
		draw(0, 0, 210, 190);
		assertEnds(1, 200, 100, 200, 200, 4, 5, 6, 7, 8, 9);
		// p_np: a hinge at the start, with its own M number
		rysow.findViewById(R.id.rysowBTpnp).performClick();
		// After p_np the start shares 7 and 8 with the joint but gets a new M of 10, and the end
		// continues with 11, 12, 13.
		draw(0, 0, 290, 210);
		assertEnds(2, 200, 200, 300, 200, 7, 8, 10, 11, 12, 13);
		// np_p: a hinge at the end
		rysow.findViewById(R.id.rysowBTnpp).performClick();
		// After np_p the start keeps the joint's 11, 12, 13, and the end gets 14, 15 and an M of
		// 17, so 16 is not used in this row.
		draw(0, 0, 300, 300);
		assertEnds(3, 300, 200, 300, 300, 11, 12, 13, 14, 15, 17);
	}

	@Test
	public void pinnedBothEndsGetOwnMNumbers() {
		open();
		draw(100, 100, 200, 100);
		rysow.findViewById(R.id.rysowBTpp).performClick();
		draw(0, 0, 200, 200);
		// With pp the start takes a new M of 7 instead of the shared 6, and the end gets 8, 9 and
		// an M of 11.
		assertEnds(1, 200, 100, 200, 200, 4, 5, 7, 8, 9, 11);
	}

	@Test
	public void aTapOnOnePointStoresNothing() {
		open();
		// Down and up both snap to (200,300), so no bar is stored.
		draw(200, 300, 210, 290);
		assertEquals(0, Frames.rows().size());
		// the tap leaves the numbering as it was: the next bar is numbered 1..6
		draw(0, 0, 300, 300);
		// The next bar starts at the tapped point (200,300).
		assertEnds(0, 200, 300, 300, 300, 1, 2, 3, 4, 5, 6);
		// a tap on that bar's end: the next bar starts with the end's N, T, M
		draw(0, 0, 300, 300);
		draw(0, 0, 300, 400);
		assertEnds(1, 300, 300, 300, 400, 4, 5, 6, 7, 8, 9);
	}

	@Test
	public void dialogsSetSectionAndGrid() {
		open();
		// an emptied field keeps the previous values
		rysow.findViewById(R.id.rysowBTEAI).performClick();
		AlertDialog popo = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) popo.findViewById(R.id.EditText1)).setText("");
		popo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		rysow.findViewById(R.id.rysowBTskok).performClick();
		AlertDialog pusty = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) pusty.findViewById(R.id.EditText1)).setText("");
		pusty.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// After the emptied E and grid dialogs, the label still shows the default section.
		assertEquals("  A=18.7cm2\n  E=210.0GPa\n  I=112.0cm4",
				((Button) rysow.findViewById(R.id.rysowBTEAI)).getText().toString());

		rysow.findViewById(R.id.rysowBTEAI).performClick();
		popo = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) popo.findViewById(R.id.EditText0)).setText("10.0");
		((EditText) popo.findViewById(R.id.EditText1)).setText("200.0");
		((EditText) popo.findViewById(R.id.EditText2)).setText("500.0");
		popo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("  A=10.0cm2\n  E=200.0GPa\n  I=500.0cm4",
				((Button) rysow.findViewById(R.id.rysowBTEAI)).getText().toString());

		rysow.findViewById(R.id.rysowBTskok).performClick();
		AlertDialog skok = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) skok.findViewById(R.id.EditText1)).setText("50");
		skok.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();

		draw(130, 130, 230, 180);
		double[] row = Frames.rows().get(0);
		assertArrayEquals(new double[] {150, 150, 250, 200}, Arrays.copyOfRange(row, 2, 6), 1e-9);
		// The section set in the dialog goes into columns 29-31 of each new bar.
		assertArrayEquals(new double[] {10, 200, 500}, Arrays.copyOfRange(row, 29, 32), 1e-9);
	}

	@Test
	public void zoomScalesCoordinatesAndScaleSoMetresStay() {
		// Stored before open, so Rysow finds the row and the zoom rewrites it.
		Frames.bar(100, 100, 200, 150);
		open();
		double[] before = Frames.rows().get(0);
		rysow.findViewById(R.id.rysowIBpowieksz).performClick();
		double[] in = Frames.rows().get(0);
		// Zooming in doubles every coordinate difference and the scale in column 28 goes from 100
		// to 200, so lengths in metres stay the same.
		assertEquals(2 * (before[4] - before[2]), in[4] - in[2], 1e-9);
		assertEquals(2 * (before[5] - before[3]), in[5] - in[3], 1e-9);
		assertEquals(200, in[28], 1e-9);
		// The button is found by its label, a minus sign character rather than a hyphen.
		Frames.click(rysow, "−");
		double[] out = Frames.rows().get(0);
		assertEquals(before[4] - before[2], out[4] - out[2], 1e-9);
		assertEquals(before[5] - before[3], out[5] - out[3], 1e-9);
		assertEquals(100, out[28], 1e-9);
		// zoomed out three times, the scale 12.5 outlives a restart: a new bar takes it
		for (int k = 0; k < 3; k++) Frames.click(rysow, "−");
		open();
		draw(0, 0, 0, 0);
		assertEquals(12.5, Frames.rows().get(1)[28], 1e-9);
	}

	/**
	 * Two bars A(100,100)-B(200,100) and B-C(200,200), which leave the current joint at C.
	 */
	private void drawABC() {
		open();
		draw(100, 100, 200, 100);
		draw(0, 0, 200, 200);
	}

	@Test
	public void backContinuesFromThePreviousJoint() {
		drawABC();
		// Back moves the current joint from C to B, so the next bar starts at (200,100) with B's
		// numbers 4, 5, 6.
		rysow.findViewById(R.id.rysowBTpoprzpkt).performClick();
		draw(0, 0, 300, 100);
		assertEnds(2, 200, 100, 300, 100, 4, 5, 6, 10, 11, 12);
	}

	@Test
	public void nextStepsForwardAgain() {
		drawABC();
		rysow.findViewById(R.id.rysowBTpoprzpkt).performClick();
		// dalej moves forward to C again, so the bar starts at (200,200) with C's numbers 7, 8, 9.
		Frames.click(rysow, "dalej");
		draw(0, 0, 300, 200);
		assertEnds(2, 200, 200, 300, 200, 7, 8, 9, 10, 11, 12);
	}
}
