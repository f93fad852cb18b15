/*
 * Robolectric tests of supports through PODP and Wyb_podpor. Bars are stored with Frames first,
 * then PODP is built. Joints are picked by tapping pixel positions read back from the table, and
 * the results are checked through supports. choose chains a PODP tap and the Podpora button into a
 * Wyb_podpor built from the Intent PODP started, with the angle field already filled, so each test
 * then presses one support button.
 */
package com.talsaza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Supports: PODP picks a joint and removes its support; Wyb_podpor sets one. */
@RunWith(RobolectricTestRunner.class)
public class PodporyTest {

	/** Columns 12-19 of row k: start and end support flags and angles. */
	private static double[] supports(int k) {
		return Arrays.copyOfRange(Frames.rows().get(k), 12, 20);
	}

	private static PODP podp() {
		return Robolectric.buildActivity(PODP.class).setup().get();
	}

	@Test
	public void touchPicksNearestJointAndUsunFreesItsSupport() {
		long id = Frames.bar(100, 100, 200, 100);
		// Start: N and T held, M free, angle 0. End: N held, T and M free, angle 0.5.
		Frames.set(id, 12, 0, 0, 1, 0, 0, 1, 1, 0.5);
		PODP podp = podp();
		// Read after podp(), since PODP centres the drawing and may move the stored coordinates.
		double[] r = Frames.rows().get(0);

		// A tap 20 px left of and 10 px below the end still picks the end, because it is the
		// nearer joint.
		Frames.tap(podp, (float) r[4] - 20, (float) r[5] + 10);
		Frames.click(podp, "Podpora");
		Intent wybor = shadowOf(podp).getNextStartedActivity();
		assertEquals(Wyb_podpor.class.getName(), wybor.getComponent().getClassName());
		assertEquals((int) r[4], wybor.getIntExtra("pozcjXX", -1));
		assertEquals((int) r[5], wybor.getIntExtra("pozcjYY", -1));

		Frames.click(podp, "Usuń");
		// Only the end flags become free (1, 1, 1); the end angle 0.5 and the start columns stay
		// as they were.
		assertArrayEquals(new double[] {0, 0, 1, 0, 1, 1, 1, 0.5}, supports(0), 1e-9);
		Frames.tap(podp, (float) r[2] + 20, (float) r[3]);
		Frames.click(podp, "Usuń");
		// The start joint is picked now, and its flags become free too.
		assertArrayEquals(new double[] {1, 1, 1, 0, 1, 1, 1, 0.5}, supports(0), 1e-9);
	}

	/** Picks the joint in PODP, presses PODPOR and follows the Intent into Wyb_podpor. */
	private static Wyb_podpor choose(float x, float y, String kat) {
		PODP podp = podp();
		Frames.tap(podp, x, y);
		Frames.click(podp, "Podpora");
		Wyb_podpor wybor = Robolectric.buildActivity(Wyb_podpor.class, shadowOf(podp).getNextStartedActivity()).setup().get();
		((EditText) wybor.findViewById(R.id.wybpodpKat)).setText(kat);
		return wybor;
	}

	@Test
	public void wybPodporSetsTypeAndAngleOnOneRowPerJoint() {
		Frames.bar(100, 100, 200, 100);
		// The second bar ends at the same joint (200,100), with a fully held end and angle 1.0.
		Frames.set(Frames.bar(300, 100, 200, 100), 16, 0, 0, 0, 1.0);
		// Built only so that PODP centres the stored coordinates before they are read.
		podp();
		double[] r = Frames.rows().get(0);

		Wyb_podpor wybor = choose((float) r[4], (float) r[5], "90");
		Frames.click(wybor, "łyżwa");
		// The first row ending there gets the łyżwa flags (N and M held, T free) and 90° as π/2.
		// The second row's end is freed, with its angle 1.0 kept.
		assertArrayEquals(new double[] {1, 1, 1, 0, 0, 1, 0, Math.PI / 2}, supports(0), 1e-9);
		assertArrayEquals(new double[] {1, 1, 1, 0, 1, 1, 1, 1.0}, supports(1), 1e-9);
		assertEquals(PODP.class.getName(), Frames.started(wybor));

		Frames.click(choose((float) r[4], (float) r[5], "0"), "sztywna");
		assertArrayEquals(new double[] {0, 0, 0, 0}, Arrays.copyOfRange(supports(0), 4, 8), 1e-9);
		// anuluj returns without writing, so the rigid flags from the previous step stay.
		Frames.click(choose((float) r[4], (float) r[5], "0"), "anuluj");
		assertArrayEquals(new double[] {0, 0, 0, 0}, Arrays.copyOfRange(supports(0), 4, 8), 1e-9);
	}

	@Test
	public void wybPodporOnTheFirstRowsStart() {
		Frames.bar(100, 100, 200, 100);
		podp();
		double[] r = Frames.rows().get(0);
		// The first row starts at this joint, so columns 12-15 take the support, with -30° stored
		// in radians.
		Frames.click(choose((float) r[2], (float) r[3], "-30"), "przesuwna");
		assertArrayEquals(new double[] {0, 1, 1, Math.toRadians(-30), 1, 1, 1, 0}, supports(0), 1e-9);
		Frames.click(choose((float) r[2], (float) r[3], "0"), "nieprzesuwna");
		assertArrayEquals(new double[] {0, 0, 1, 0, 1, 1, 1, 0}, supports(0), 1e-9);
	}
}
