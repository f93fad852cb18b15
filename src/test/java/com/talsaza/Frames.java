package com.talsaza;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** Test helper: writes bars into the app's table the way Rysow stores them, and reads it back. */
final class Frames {

	private Frames() {
	}

	static DBAdapter db() {
		return new DBAdapter(RuntimeEnvironment.getApplication()).open();
	}

	/** A bar with its own DOF numbers, continuing those of the rows stored before it. */
	static long bar(double x1, double y1, double x2, double y2) {
		int n = rows().size() * 3;
		return bar(x1, y1, x2, y2, n + 1, n + 2, n + 3, n + 4, n + 5, n + 6);
	}

	static long bar(double x1, double y1, double x2, double y2, int N1, int T1, int M1, int N2, int T2, int M2) {
		DBAdapter db = db();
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
			if ((long) r[0] != id) continue;
			System.arraycopy(values, 0, r, from, values.length);
			DBAdapter db = db();
			db.updateRow(id, (int) r[1], r[2], r[3], r[4], r[5], (int) r[6], (int) r[7], (int) r[8], (int) r[9], (int) r[10], (int) r[11], (int) r[12], (int) r[13], (int) r[14], r[15], (int) r[16], (int) r[17], (int) r[18], r[19], r[20], r[21], r[22], r[23], r[24], r[25], r[26], r[27], r[28], r[29], r[30], r[31]);
			db.close();
		}
	}
}
