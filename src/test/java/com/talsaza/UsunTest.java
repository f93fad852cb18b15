/*
 * Tests deleting a bar in USUN: a tap sets column 1 of the nearest row, and the delete button
 * removes that row. The rows that are left get joint numbers again, and WYNIK is then run on them
 * to show that the frame still solves.
 */
package com.talsaza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** USUN: a tap marks the nearest bar, Usun deletes it and closes up the rest. */
@RunWith(RobolectricTestRunner.class)
public class UsunTest {

	@Test
	public void deletingTheFirstBarOfAChainLeavesAFrameWynikAnalyses() {
		// A-B-C-D as Rysow stores a chain: each bar takes the numbers of the joint it starts at
		Frames.bar(100, 100, 200, 100, 1, 2, 3, 4, 5, 6);
		// The bars share joints, so DOF numbers 4 to 6 and 7 to 9 each appear in two rows.
		Frames.bar(200, 100, 300, 100, 4, 5, 6, 7, 8, 9);
		Frames.bar(300, 100, 300, 200, 7, 8, 9, 10, 11, 12);
		USUN usun = Robolectric.buildActivity(USUN.class).setup().get();
		List<double[]> rows = Frames.rows();
		double[] ab = rows.get(0);

		// This taps 12 above the midpoint of AB, so AB is the nearest bar.
		Frames.tap(usun, (float) (ab[2] + ab[4]) / 2, (float) ab[3] - 12);
		assertArrayEquals(new double[] {1, 0, 0}, new double[] {Frames.rows().get(0)[1], Frames.rows().get(1)[1], Frames.rows().get(2)[1]}, 0);
		Frames.click(usun, "Usuń pręt");

		List<double[]> left = Frames.rows();
		assertEquals(2, left.size());
		// The two rows left have ids one apart.
		assertEquals(left.get(0)[0] + 1, left.get(1)[0], 0);
		assertArrayEquals(Arrays.copyOfRange(rows.get(1), 2, 6), Arrays.copyOfRange(left.get(0), 2, 6), 0);
		// The numbers start again from 1: the old BC now holds 1 to 6 and the old CD holds 4 to 9.
		assertArrayEquals(new double[] {1, 2, 3, 4, 5, 6}, Arrays.copyOfRange(left.get(0), 6, 12), 0);
		assertArrayEquals(new double[] {4, 5, 6, 7, 8, 9}, Arrays.copyOfRange(left.get(1), 6, 12), 0);
		assertEquals(0, left.get(0)[1], 0);

		// pinned at B, roller at D, a load at C
		Frames.set((long) left.get(0)[0], 12, 0, 0, 1);
		Frames.set((long) left.get(1)[0], 16, 0, 1, 1);
		Frames.set((long) left.get(0)[0], 24, 10);
		// Supports from column 12 on left row 0 and from column 16 on left row 1, with 10 written
		// in column 24 of left row 0.
		WYNIK wynik = Robolectric.buildActivity(WYNIK.class).setup().get();
		ShadowLooper.idleMainLooper();
		assertNull(ShadowDialog.getLatestDialog());
		double[] qq = ReflectionHelpers.getField(wynik, "QQ");
		// DOFs 2 and 8 are the second numbers of B and D, so their reactions must add up to −10
		// and balance the 10 put on.
		assertEquals(-10, qq[2] + qq[8], 1e-9);
	}

	@Test
	public void withNoBarMarkedUsunDeletesNothing() {
		Frames.bar(100, 100, 200, 100);
		USUN usun = Robolectric.buildActivity(USUN.class).setup().get();
		// With nothing marked in column 1, the button leaves the one row in place.
		Frames.click(usun, "Usuń pręt");
		assertEquals(1, Frames.rows().size());
	}
}
