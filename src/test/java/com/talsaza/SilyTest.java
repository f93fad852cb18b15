/*
 * Tests the three load screens against the bar rows that Frames builds and reads back, where
 * columns 20 to 27 of a row hold its loads. SILY takes a tap, which picks a joint or marks a bar
 * in column 1, and its buttons either apply the typed force and moment or start another screen.
 * Wyb_sil_rozl and Usun_sile are built after the rows are set up, so they read those rows when
 * they start. Frames.started tells which screen a button opened.
 */
package com.talsaza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.MotionEvent;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Loads: SILY puts them on, Wyb_sil_rozl spreads them over a bar, Usun_sile takes them off. */
@RunWith(RobolectricTestRunner.class)
public class SilyTest {

	/** Columns 20-27 of row k: loads at the start and at the end, distributed load. */
	private static double[] loads(int k) {
		// The end index 28 is exclusive, so the copy holds exactly the eight columns 20 to 27.
		return Arrays.copyOfRange(Frames.rows().get(k), 20, 28);
	}

	private static SILY sily() {
		// setup() takes the activity through create, start and resume, so its views exist before
		// any tap or typing.
		return Robolectric.buildActivity(SILY.class).setup().get();
	}

	private static void type(android.app.Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void silyPutsForceAndMomentOnThePickedJoint() {
		// All three bars meet at (200,100): bars 0 and 2 end there and bar 1 starts there.
		Frames.bar(100, 100, 200, 100);
		Frames.bar(200, 100, 200, 200);
		Frames.bar(300, 100, 200, 100);
		SILY sily = sily();
		List<double[]> rows = Frames.rows();
		double[] b = rows.get(0);
		// This taps 10 right of and 5 below where bar 0 ends, so the joint at (200,100) should be
		// the one picked.
		Frames.tap(sily, (float) b[4] + 10, (float) b[5] + 5);
		type(sily, R.id.silyFX, "2");
		type(sily, R.id.silyFY, "-5");
		type(sily, R.id.silyM, "3");
		Frames.click(sily, "Przyłóż");
		// The load goes into the end columns 23 to 25 of each bar that ends at the joint, here
		// bars 0 and 2, while bar 1, which starts there, stays all zero.
		assertArrayEquals(new double[] {0, 0, 0, 2, -5, 3, 0, 0}, loads(0), 1e-9);
		assertArrayEquals(new double[] {0, 0, 0, 0, 0, 0, 0, 0}, loads(1), 1e-9);
		assertArrayEquals(new double[] {0, 0, 0, 2, -5, 3, 0, 0}, loads(2), 1e-9);

		// Only FY is retyped, so the FX of 2 and M of 3 still in their fields go with it to the
		// start columns of bar 0.
		Frames.tap(sily, (float) b[2], (float) b[3]);
		type(sily, R.id.silyFY, "7");
		Frames.click(sily, "Przyłóż");
		assertArrayEquals(new double[] {2, 7, 3, 2, -5, 3, 0, 0}, loads(0), 1e-9);
	}

	@Test
	public void aTapMarksTheNearestBarForWybSilRozl() {
		Frames.bar(100, 100, 300, 100);
		Frames.bar(300, 100, 300, 300);
		SILY sily = sily();
		Frames.click(sily, "Obc. rozłożone");
		// Nothing is marked yet, so the button starts no screen.
		assertNull(Frames.started(sily));

		double[] pion = Frames.rows().get(1);
		// This taps 8 to the right of the vertical bar at half its height, so that bar lies nearer
		// than the horizontal one.
		Frames.tap(sily, (float) pion[2] + 8, (float) (pion[3] + pion[5]) / 2);
		assertEquals(0, Frames.rows().get(0)[1], 0);
		assertEquals(1, Frames.rows().get(1)[1], 0);
		Frames.click(sily, "Obc. rozłożone");
		assertEquals(Wyb_sil_rozl.class.getName(), Frames.started(sily));
	}

	@Test
	public void silyOpensUsunSile() {
		SILY sily = sily();
		Frames.click(sily, "Usuń siły");
		assertEquals(Usun_sile.class.getName(), Frames.started(sily));
	}

	@Test
	public void usunSileClearsTheLoadsOfThePickedJoint() {
		long ab = Frames.bar(100, 100, 200, 100);
		long bc = Frames.bar(200, 100, 300, 100);
		Frames.set(ab, 20, 1, 2, 3, 4, 5, 6, 7, 8);
		Frames.set(bc, 23, 9, 10, 11, 12, 13);
		Usun_sile usun = Robolectric.buildActivity(Usun_sile.class).setup().get();
		double[] r = Frames.rows().get(0);

		// A tap 10 left of where ab ends picks joint B, which is the end of ab and the start of
		// bc.
		Frames.tap(usun, (float) r[4] - 10, (float) r[5]);
		Frames.click(usun, "Usuń");
		// Clearing B zeroes ab's end load and its distributed load 7, 8, but keeps ab's start load
		// and everything on bc, including the bc load written from column 23.
		assertArrayEquals(new double[] {1, 2, 3, 0, 0, 0, 0, 0}, loads(0), 1e-9);
		assertArrayEquals(new double[] {0, 0, 0, 9, 10, 11, 12, 13}, loads(1), 1e-9);

		// The distributed load is written again so the next step shows that clearing the start
		// joint removes it too.
		Frames.set(ab, 26, 7, 8);
		Frames.tap(usun, (float) r[2], (float) r[3]);
		Frames.click(usun, "Usuń");
		assertArrayEquals(new double[] {0, 0, 0, 0, 0, 0, 0, 0}, loads(0), 1e-9);
		assertArrayEquals(new double[] {0, 0, 0, 9, 10, 11, 12, 13}, loads(1), 1e-9);

		Frames.click(usun, "Zastosuj");
		assertEquals(SILY.class.getName(), Frames.started(usun));
	}

	private static Wyb_sil_rozl rozl(long marked) {
		// Column 1 set to 1 marks the bar before the screen is built, so it reads that mark when
		// it starts.
		Frames.set(marked, 1, 1);
		return Robolectric.buildActivity(Wyb_sil_rozl.class).setup().get();
	}

	@Test
	public void wybSilRozlLoadsTheWholeMarkedBar() {
		Frames.bar(100, 100, 300, 100);
		Wyb_sil_rozl rozl = rozl(Frames.bar(300, 100, 300, 300));
		type(rozl, R.id.editText3, "30");
		Frames.click(rozl, "Zastosuj");
		// Only the angle of 30 is typed, so the force of 10 comes from the force field as the
		// screen fills it; 10·sin 30° = 5 and −10·cos 30° ≈ −8.66 land in columns 26 and 27 of the
		// marked bar.
		assertArrayEquals(new double[] {0, 0, 0, 0, 0, 0, 10 * Math.sin(Math.PI / 6), -10 * Math.cos(Math.PI / 6)}, loads(1), 1e-5);
		assertArrayEquals(new double[] {0, 0, 0, 0, 0, 0, 0, 0}, loads(0), 1e-9);
		assertEquals(0, Frames.rows().get(1)[1], 0);
		assertEquals(SILY.class.getName(), Frames.started(rozl));
	}

	@Test
	public void wybSilRozlSplitsTheBarForAPartLoad() {
		Frames.bar(100, 100, 300, 100);
		Wyb_sil_rozl rozl = rozl(Frames.bar(300, 100, 500, 100));
		type(rozl, R.id.editText14, "100");
		// a touch while the force field is empty changes nothing
		type(rozl, R.id.editText2, "");
		// The touch comes as an ACTION_DOWN event sent straight to imageView1.
		rozl.findViewById(R.id.imageView1).dispatchTouchEvent(Frames.touch(MotionEvent.ACTION_DOWN, 10, 10));
		assertEquals("100", ((EditText) rozl.findViewById(R.id.editText14)).getText().toString());
		// the force typed last is applied, with no redraw in between
		type(rozl, R.id.editText2, "20");
		Frames.click(rozl, "Zastosuj");
		List<double[]> rows = Frames.rows();
		// The marked bar is split in two, so the two rows become three.
		assertEquals(3, rows.size());
		for (int k = 1; k < 3; k++) {
			double[] prev = rows.get(k - 1), row = rows.get(k);
			// Each row must start where the row before it ends and share two of that row's end
			// joint numbers, so the pieces stay one chain.
			assertArrayEquals(new double[] {prev[4], prev[5]}, new double[] {row[2], row[3]}, 1e-9);
			assertArrayEquals(new double[] {prev[9], prev[10]}, new double[] {row[6], row[7]}, 0);
		}
		// The pieces together still span 400 from the start of the first bar, so splitting moves
		// no joint.
		assertEquals(400, rows.get(2)[4] - rows.get(0)[2], 1e-9);
		// Only the last piece carries the force of 20, in its second distributed column, so the
		// load covers just part of the old bar.
		assertArrayEquals(new double[] {0, 0, 0, -20}, new double[] {rows.get(1)[26], rows.get(1)[27], rows.get(2)[26], rows.get(2)[27]}, 1e-9);
	}

	@Test
	public void wybSilRozlCofnijWritesNothing() {
		Frames.bar(100, 100, 300, 100);
		Wyb_sil_rozl rozl = rozl(Frames.bar(300, 100, 500, 100));
		List<double[]> before = Frames.rows();
		type(rozl, R.id.editText3, "45");
		Frames.click(rozl, "Cofnij");
		List<double[]> after = Frames.rows();
		// Both rows must match exactly, the mark in column 1 included, so Cofnij writes nothing
		// even after an angle was typed.
		for (int k = 0; k < 2; k++) assertArrayEquals(before.get(k), after.get(k), 0);
		assertEquals(SILY.class.getName(), Frames.started(rozl));
	}
}
