/*
 * Removes bars from the frame table held by DBAdapter. A tap goes through zaznacz_pret, which
 * finds the bar whose segment lies closest to the touch point, rewrites only rows whose mark
 * changes, and then redraws. On_Click_Usun copies every unmarked row, empties the table and
 * reinserts those rows with their degrees of freedom renumbered. With nothing marked, it leaves
 * the table as it is. zaznacz_pret is static, so SILY reuses it with its own database.
 */
package com.talsaza;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Removes bars. PODP's screen (centring, cleared selection, drawing, Save and navigation) with
 * its own buttons: a tap marks the nearest bar (column 1 = 1, drawn red) and Usun deletes it.
 */
public class USUN extends PODP {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usun);

		//reklama
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		rysowanie(myDB.getAllRows());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		zaznacz_pret(myDB, event.getX(), event.getY());
		rysowanie(myDB.getAllRows());
		// super is not called, so PODP's own handling of the tap never runs on this screen.
		// Returning true marks the event as handled.
		return true;
	}

	/**
	 * Marks the bar nearest to (x, y): column 1 = 1 on that row alone, 0 on every other. SILY
	 * marks its bar the same way.
	 */
	static void zaznacz_pret(DBAdapter myDB, float x, float y) {
		Cursor cursor = myDB.getAllRows();
		long najblizszy = -1;
		double mini = Double.MAX_VALUE;
		// With an empty table the loops never run and no row is updated.
		if (cursor.moveToFirst()) {
			do {
				double odl = odleglosc(x, y, cursor.getDouble(2), cursor.getDouble(3), cursor.getDouble(4), cursor.getDouble(5));
				// Strict less-than keeps the first of equally near bars in cursor order.
				if (odl < mini) {
					mini = odl;
					najblizszy = cursor.getLong(0);
				}
			} while (cursor.moveToNext());

			cursor.moveToFirst();
			do {
				int zazn = cursor.getLong(0) == najblizszy ? 1 : 0;
				// Only rows whose mark changes are written, so a repeat tap on the same bar writes
				// nothing.
				if (cursor.getInt(1) != zazn) {
					myDB.updateRow(cursor.getLong(0), zazn, cursor.getDouble(2), cursor.getDouble(3), cursor.getDouble(4), cursor.getDouble(5), cursor.getInt(6), cursor.getInt(7), cursor.getInt(8), cursor.getInt(9), cursor.getInt(10), cursor.getInt(11), cursor.getInt(12), cursor.getInt(13), cursor.getInt(14), cursor.getDouble(15), cursor.getInt(16), cursor.getInt(17), cursor.getInt(18), cursor.getDouble(19), cursor.getDouble(20), cursor.getDouble(21), cursor.getDouble(22), cursor.getDouble(23), cursor.getDouble(24), cursor.getDouble(25), cursor.getDouble(26), cursor.getDouble(27), cursor.getDouble(28), cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31));
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
	}

	// Distance from (x, y) to the segment (x1, y1)-(x2, y2).
	private static double odleglosc(double x, double y, double x1, double y1, double x2, double y2) {
		double dx = x2 - x1, dy = y2 - y1, l2 = dx * dx + dy * dy;
		// t is the point's projection onto the bar, clamped to [0, 1] so the nearest point stays
		// on the segment. A zero-length bar uses its start. Example: for the segment (0,0)-(10,0)
		// and the point (15,3), t = 150/100 = 1.5, which clamps to 1, and the distance is hypot(5,
		// 3) ≈ 5.83.
		double t = l2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - x1) * dx + (y - y1) * dy) / l2));
		return Math.hypot(x - x1 - t * dx, y - y1 - t * dy);
	}

	/**
	 * Deletes the marked bar. The other rows are written back in order through deleteAll and
	 * insertRow, so their _ids stay consecutive (Wyb_sil_rozl addresses split pieces as _id+1),
	 * and their DOF numbers (columns 6-11) are closed up: each used number becomes its rank among
	 * the numbers still used, so WYNIK's node count from the last row holds.
	 */
	@Override
	public void On_Click_Usun(View v) {
		Cursor cursor = myDB.getAllRows();
		List<double[]> wiersze = new ArrayList<double[]>();
		TreeSet<Integer> numery = new TreeSet<Integer>();
		// This is the row count before filtering. If every row is kept, nothing was marked and the
		// method returns without rewriting.
		int ilosc = cursor.getCount();
		if (cursor.moveToFirst()) {
			do {
				if (cursor.getInt(1) != 1) {
					double[] w = new double[32];
					for (int k = 0; k < 32; k++) w[k] = cursor.getDouble(k);
					// The TreeSet holds each DOF number once, in ascending order, which gives the
					// ranks used below.
					for (int k = 6; k <= 11; k++) numery.add((int) w[k]);
					wiersze.add(w);
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		if (wiersze.size() == ilosc) return;

		List<Integer> kolejne = new ArrayList<Integer>(numery);
		myDB.deleteAll();
		for (double[] w : wiersze) {
			int[] dof = new int[12];
			// The position in the sorted list plus one is the new number. Example: if the
			// remaining numbers are {1,2,3,7,8,9}, then 7, 8 and 9 become 4, 5 and 6. Equal old
			// numbers map to the same rank, so shared joints stay shared.
			for (int k = 6; k <= 11; k++) dof[k] = kolejne.indexOf((int) w[k]) + 1;
			// Column 1 is written as 0, so no bar stays marked after the deletion. Every other
			// column is copied as read, apart from the renumbered DOFs.
			myDB.insertRow(0, w[2], w[3], w[4], w[5], dof[6], dof[7], dof[8], dof[9], dof[10], dof[11], (int) w[12], (int) w[13], (int) w[14], w[15], (int) w[16], (int) w[17], (int) w[18], w[19], w[20], w[21], w[22], w[23], w[24], w[25], w[26], w[27], w[28], w[29], w[30], w[31]);
		}
		rysowanie(myDB.getAllRows());
	}

	public void On_Click_PODP(View v) {
		finish();
		myDB.close();
		startActivity(new Intent(this, PODP.class));
	}
}
