/*
 * Puts point loads on a frame joint and moves between the editing screens. A tap first marks the
 * nearest bar through USUN.zaznacz_pret and redraws, then hands the event to Usun_sile, which
 * picks the joint into pozcjXX and pozcjYY. On_Click_SILA writes the three load fields onto that
 * joint's rows in myDB. Every navigation button goes through przejdz, which releases the picture,
 * finishes this screen and closes myDB before the next one starts.
 */
package com.talsaza;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Loads. Usun_sile's screen (cleared selection, frame with supports and loads, the joint picked
 * by a tap) with its own buttons: a tap also marks the nearest bar, the fields put a force and a
 * moment on the picked joint, and the buttons lead to Wyb_sil_rozl and Usun_sile.
 */
public class SILY extends Usun_sile {

	private MyDialog myDialog = new MyDialog();
	//Pola sily skupionej (osie tabeli: +x w prawo, +y w dol, +M zgodnie z zegarem)
	private EditText FX, FY, FM;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sily);

		//banner
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		FX = (EditText) findViewById(R.id.silyFX);
		FY = (EditText) findViewById(R.id.silyFY);
		FM = (EditText) findViewById(R.id.silyM);
		rysowanie(myDB.getAllRows());
	}

	// The nearest bar is marked and drawn red first; Usun_sile then picks the joint on that
	// drawing.
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		USUN.zaznacz_pret(myDB, event.getX(), event.getY());
		rysowanie(myDB.getAllRows());
		return super.onTouchEvent(event);
	}

	/**
	 * Puts FX, FY and M on the picked joint: columns 23-25 of every row ending there, and 20-22
	 * of the first row when the joint is its start, the columns Usun_sile.On_Click_Usun clears.
	 */
	public void On_Click_SILA(View v) {
		// parseDouble throws NumberFormatException on an empty or non-numeric field, so all three
		// fields must hold numbers before any row is written.
		double fx = Double.parseDouble(FX.getText().toString());
		double fy = Double.parseDouble(FY.getText().toString());
		double m = Double.parseDouble(FM.getText().toString());
		Cursor cursor = myDB.getAllRows();
		if (cursor.moveToFirst()) {
			do {
				// The match is on exact integer end coordinates (columns 4, 5). Each matching row
				// keeps its start loads and gets the new end loads.
				if (cursor.getInt(4) == pozcjXX && cursor.getInt(5) == pozcjYY) {
					zapisz_obciazenia(cursor, cursor.getDouble(20), cursor.getDouble(21), cursor.getDouble(22), fx, fy, m);
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		// The table is queried again after the updates, so the end columns 23-25 copied back for
		// the first row are the current ones.
		cursor = myDB.getAllRows();
		if (cursor.moveToFirst() && cursor.getInt(2) == pozcjXX && cursor.getInt(3) == pozcjYY) {
			zapisz_obciazenia(cursor, fx, fy, m, cursor.getDouble(23), cursor.getDouble(24), cursor.getDouble(25));
		}
		cursor.close();
		rysowanie(myDB.getAllRows());
	}

	// Writes the cursor's row back with the given loads at its start (20-22) and end (23-25).
	private void zapisz_obciazenia(Cursor c, double FX1, double FY1, double M1, double FX2, double FY2, double M2) {
		myDB.updateRow(c.getLong(0), c.getInt(1), c.getDouble(2), c.getDouble(3), c.getDouble(4), c.getDouble(5), c.getInt(6), c.getInt(7), c.getInt(8), c.getInt(9), c.getInt(10), c.getInt(11), c.getInt(12), c.getInt(13), c.getInt(14), c.getDouble(15), c.getInt(16), c.getInt(17), c.getInt(18), c.getDouble(19), FX1, FY1, M1, FX2, FY2, M2, c.getDouble(26), c.getDouble(27), c.getDouble(28), c.getDouble(29), c.getDouble(30), c.getDouble(31));
	}

	// Wyb_sil_rozl loads the marked bar, so with none marked it does not go.
	public void On_Click_ROZL(View v) {
		Cursor cursor = myDB.getAllRows();
		boolean zaznaczony = false;
		if (cursor.moveToFirst()) {
			do {
				// Column 1 holds the mark that zaznacz_pret sets, and one marked row is enough.
				if (cursor.getInt(1) == 1) zaznaczony = true;
			} while (cursor.moveToNext());
		}
		cursor.close();
		if (zaznaczony) przejdz(Wyb_sil_rozl.class);
	}

	public void On_Click_USUN_SILE(View v) {
		przejdz(Usun_sile.class);
	}

	public void On_Click_RYSOW(View v) {
		przejdz(Rysow.class);
	}

	public void On_Click_PRET(View v) {
		przejdz(USUN.class);
	}

	public void On_Click_PODP(View v) {
		przejdz(PODP.class);
	}

	public void On_Click_WYNIK(View v) {
		przejdz(WYNIK.class);
	}

	public void On_Click_Load(View v) {
		przejdz(Load.class);
	}

	@SuppressLint("NewApi")
	public void On_Click_Save(View v) {
		// MyDialog receives the frame picture as currently drawn, together with the save request.
		myDialog.setBitmap(bitmap);
		myDialog.show(getSupportFragmentManager(), "tag");
	}

	private void przejdz(Class<?> ekran) {
		// The picture reference is dropped and the screen is finished, and myDB is closed before
		// the next screen is started.
		bitmap = null;
		System.gc();
		finish();
		myDB.close();
		startActivity(new Intent(this, ekran));
	}
}
