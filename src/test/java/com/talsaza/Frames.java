/*
 * Test helper shared by the Robolectric tests. Every data method opens its own DBAdapter on the
 * test application and closes it before returning. bar writes a bar with the default section
 * values the tests rely on. rows and set read and rewrite whole 32-column rows. click, tap and
 * touch drive the screens, and started reports the next Intent an activity launched.
 */
package com.talsaza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: writes bars into the app's table the way Rysow stores them, reads it back, and
 * presses buttons and touches screens.
 */
final class Frames {

	private Frames() {
	}

	static DBAdapter db() {
		return new DBAdapter(RuntimeEnvironment.getApplication()).open();
	}

	/** A bar with its own DOF numbers, continuing those of the rows stored before it. */
	static long bar(double x1, double y1, double x2, double y2) {
		// With k rows stored, n = 3k, so a new bar starts with the previous bar's end numbers. The
		// first bar gets 1..6 and the second 4..9, chaining them at a shared joint.
		int n = rows().size() * 3;
		return bar(x1, y1, x2, y2, n + 1, n + 2, n + 3, n + 4, n + 5, n + 6);
	}

	static long bar(double x1, double y1, double x2, double y2, int N1, int T1, int M1, int N2, int T2, int M2) {
		DBAdapter db = db();
		// Argument order follows DBAdapter.insertRow: mark 0, the ends, six DOF numbers, free
		// supports (1) with angle 0 at both ends, and zero loads. Then come 0, 0, and in column 28
		// the scale 100 that RysowTest's zoom test reads, followed by A = 18.7, E = 210.0 and I =
		// 112.0.
		long id = db.insertRow(0, x1, y1, x2, y2, N1, T1, M1, N2, T2, M2, 1, 1, 1, 0.0, 1, 1, 1, 0.0, 0, 0, 0, 0, 0, 0, 0, 0, 100, 18.7, 210.0, 112.0);
		db.close();
		return id;
	}

	/** Every row as its 32 columns, in cursor order. */
	static List<double[]> rows() {
		DBAdapter db = db();
		Cursor c = db.getAllRows();
		List<double[]> rows = new ArrayList<double[]>();
		if (c.moveToFirst()) {
			do {
				double[] r = new double[32];
				for (int k = 0; k < 32; k++) r[k] = c.getDouble(k);
				rows.add(r);
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return rows;
	}

	/** Sets the columns from..from+values.length-1 of the row with this _id. */
	static void set(long id, int from, double... values) {
		for (double[] r : rows()) {
			// Only the row with that _id is rewritten. Its other columns are written back as read,
			// with the int columns cast.
			if ((long) r[0] != id) continue;
			// Example: set(id, 16, 0, 0, 0, 1.0) makes the end support fully held, with angle 1.0.
			System.arraycopy(values, 0, r, from, values.length);
			DBAdapter db = db();
			db.updateRow(id, (int) r[1], r[2], r[3], r[4], r[5], (int) r[6], (int) r[7], (int) r[8], (int) r[9], (int) r[10], (int) r[11], (int) r[12], (int) r[13], (int) r[14], r[15], (int) r[16], (int) r[17], (int) r[18], r[19], r[20], r[21], r[22], r[23], r[24], r[25], r[26], r[27], r[28], r[29], r[30], r[31]);
			db.close();
		}
	}

	/** Presses the button showing this text, through its android:onClick. */
	static void click(Activity activity, String text) {
		View button = find(activity.getWindow().getDecorView(), text);
		if (button == null) throw new AssertionError("no button " + text);
		button.performClick();
	}

	private static View find(View view, String text) {
		// Depth-first search over the view tree that returns the first view whose text matches
		// exactly.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	static MotionEvent touch(int action, float x, float y) {
		// Down time and event time are 0 with no meta state, enough for handlers that read only
		// the action and the coordinates.
		return MotionEvent.obtain(0, 0, action, x, y, 0);
	}

	/** A tap (down, up) at (x, y), as the activity gets it when no view takes it. */
	static void tap(Activity activity, float x, float y) {
		// Both events reach the handler, so a handler that acts on every call runs twice per tap.
		activity.onTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
		activity.onTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
	}

	/** The class name of the activity this one started last, or null. */
	static String started(Activity activity) {
		// The shadow consumes the Intent it returns, so one started activity is reported once.
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}
}
