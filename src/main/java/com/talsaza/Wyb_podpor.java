/*
 * Takes the joint from the Intent extras, opens DBAdapter in onCreate, and waits for one of four
 * support buttons or cancel. Each support button passes its N, T, M flags to zapisz. zapisz reads
 * the angle field, writes the flags and the angle onto one row for the joint, and returns through
 * powrot. Cancel returns without writing anything. powrot closes myDB before finishing and
 * starting PODP.
 */
package com.talsaza;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * Chooses the support at the joint PODP picked (extras pozcjXX, pozcjYY). Flags N, T, M: 0 held,
 * 1 free; the angle is entered in degrees and stored in radians. Either way it returns to a new
 * PODP, which draws only in onCreate.
 */
public class Wyb_podpor extends Activity {

	private DBAdapter myDB;
	private EditText kat;
	private int pozcjXX, pozcjYY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wyb_podpor);
		kat = (EditText) findViewById(R.id.wybpodpKat);
		// -1 is used when an extra is missing.
		pozcjXX = getIntent().getIntExtra("pozcjXX", -1);
		pozcjYY = getIntent().getIntExtra("pozcjYY", -1);
		myDB = new DBAdapter(this);
		myDB.open();
	}

	/**
	 * Only N is held (0); T and M stay free.
	 */
	public void On_Click_Przesuwna(View v) {
		zapisz(0, 1, 1);
	}

	/**
	 * N and T are held; M is free.
	 */
	public void On_Click_Nieprzesuwna(View v) {
		zapisz(0, 0, 1);
	}

	/**
	 * N and M are held; T is free.
	 */
	public void On_Click_Lyzwa(View v) {
		zapisz(0, 1, 0);
	}

	/**
	 * All three are held.
	 */
	public void On_Click_Sztywna(View v) {
		zapisz(0, 0, 0);
	}

	public void On_Click_Anuluj(View v) {
		powrot();
	}

	/**
	 * One row per joint holds its support, matched by exact getInt equality as in
	 * PODP.On_Click_Usun: columns 12-15 of the first row when the joint is its start; otherwise
	 * columns 16-19 of the first row ending there, and free flags on the other rows ending there,
	 * since WYNIK counts every held flag.
	 */
	private void zapisz(int N, int T, int M) {
		// Read before anything else, so an empty or non-numeric angle throws before any row
		// changes. Example: 90 is stored as π/2 ≈ 1.5708.
		double kat_rad = Math.toRadians(Double.parseDouble(kat.getText().toString()));
		Cursor cursor = myDB.getAllRows();
		if (cursor.moveToFirst()) {
			// If the first row starts at the joint, only that row is written, and its end columns
			// are copied unchanged.
			if (cursor.getInt(2) == pozcjXX && cursor.getInt(3) == pozcjYY) {
				zapisz_wiersz(cursor, N, T, M, kat_rad, cursor.getInt(16), cursor.getInt(17), cursor.getInt(18), cursor.getDouble(19));
			} else {
				boolean pierwszy = true;
				do {
					if (cursor.getInt(4) == pozcjXX && cursor.getInt(5) == pozcjYY) {
						if (pierwszy) zapisz_wiersz(cursor, cursor.getInt(12), cursor.getInt(13), cursor.getInt(14), cursor.getDouble(15), N, T, M, kat_rad);
						else zapisz_wiersz(cursor, cursor.getInt(12), cursor.getInt(13), cursor.getInt(14), cursor.getDouble(15), 1, 1, 1, cursor.getDouble(19));
						pierwszy = false;
					}
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		powrot();
	}

	// Writes the cursor's row back with the given start (12-15) and end (16-19) support columns.
	private void zapisz_wiersz(Cursor c, int N1, int T1, int M1, double kat1, int N2, int T2, int M2, double kat2) {
		myDB.updateRow(c.getLong(0), c.getInt(1), c.getDouble(2), c.getDouble(3), c.getDouble(4), c.getDouble(5), c.getInt(6), c.getInt(7), c.getInt(8), c.getInt(9), c.getInt(10), c.getInt(11), N1, T1, M1, kat1, N2, T2, M2, kat2, c.getDouble(20), c.getDouble(21), c.getDouble(22), c.getDouble(23), c.getDouble(24), c.getDouble(25), c.getDouble(26), c.getDouble(27), c.getDouble(28), c.getDouble(29), c.getDouble(30), c.getDouble(31));
	}

	private void powrot() {
		myDB.close();
		finish();
		startActivity(new Intent(this, PODP.class));
	}
}
