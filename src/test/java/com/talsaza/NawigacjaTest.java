/*
 * check builds a fresh screen for each button, presses the button by its label and compares the
 * started activity's class name. Its arguments come as label and target pairs. A fresh activity is
 * needed per button because navigation handlers such as SILY's finish the screen. One bar is
 * stored first, so every screen starts with a non-empty table.
 */
package com.talsaza;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every navigation button of the screens starts its screen. */
@RunWith(RobolectricTestRunner.class)
public class NawigacjaTest {

	private static void check(Class<? extends Activity> screen, Object... buttonsAndTargets) {
		for (int i = 0; i < buttonsAndTargets.length; i += 2) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			Frames.click(activity, (String) buttonsAndTargets[i]);
			// The message names both the screen and the label, so a failure shows which button
			// went wrong.
			assertEquals(screen.getSimpleName() + " " + buttonsAndTargets[i],
					((Class<?>) buttonsAndTargets[i + 1]).getName(), Frames.started(activity));
		}
	}

	@Test
	public void navigationButtonsStartTheirScreens() {
		Frames.bar(100, 100, 200, 100);
		check(Rysow.class, "Pręty", USUN.class, "Podpory", PODP.class, "Siły", SILY.class, "Wynik", WYNIK.class, "Wczytaj", Load.class);
		check(PODP.class, "Pręty", USUN.class, "Rysuj", Rysow.class, "Siły", SILY.class, "Wynik", WYNIK.class, "Wczytaj", Load.class);
		check(WYNIK.class, "Pręty", USUN.class, "Podpory", PODP.class, "Rysuj", Rysow.class, "Siły", SILY.class, "Wczytaj", Load.class);
		check(USUN.class, "Rysuj", Rysow.class, "Podpory", PODP.class, "Siły", SILY.class, "Wynik", WYNIK.class, "Wczytaj", Load.class);
		check(SILY.class, "Rysuj", Rysow.class, "Pręty", USUN.class, "Podpory", PODP.class, "Wynik", WYNIK.class, "Wczytaj", Load.class);
	}
}
