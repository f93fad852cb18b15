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
		double fx = Double.parseDouble(FX.getText().toString());
		double fy = Double.parseDouble(FY.getText().toString());
		double m = Double.parseDouble(FM.getText().toString());
		Cursor cursor = myDB.getAllRows();
		if (cursor.moveToFirst()) {
			do {
				if (cursor.getInt(4) == pozcjXX && cursor.getInt(5) == pozcjYY) {
					myDB.updateRow(cursor.getLong(0), cursor.getInt(1), cursor.getDouble(2), cursor.getDouble(3), cursor.getDouble(4), cursor.getDouble(5), cursor.getInt(6), cursor.getInt(7), cursor.getInt(8), cursor.getInt(9), cursor.getInt(10), cursor.getInt(11), cursor.getInt(12), cursor.getInt(13), cursor.getInt(14), cursor.getDouble(15), cursor.getInt(16), cursor.getInt(17), cursor.getInt(18), cursor.getDouble(19), cursor.getDouble(20), cursor.getDouble(21), cursor.getDouble(22), fx, fy, m, cursor.getDouble(26), cursor.getDouble(27), cursor.getDouble(28), cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31));
				}
			} while (cursor.moveToNext());
		}
		cursor = myDB.getAllRows();
		if (cursor.moveToFirst() && cursor.getInt(2) == pozcjXX && cursor.getInt(3) == pozcjYY) {
			myDB.updateRow(cursor.getLong(0), cursor.getInt(1), cursor.getDouble(2), cursor.getDouble(3), cursor.getDouble(4), cursor.getDouble(5), cursor.getInt(6), cursor.getInt(7), cursor.getInt(8), cursor.getInt(9), cursor.getInt(10), cursor.getInt(11), cursor.getInt(12), cursor.getInt(13), cursor.getInt(14), cursor.getDouble(15), cursor.getInt(16), cursor.getInt(17), cursor.getInt(18), cursor.getDouble(19), fx, fy, m, cursor.getDouble(23), cursor.getDouble(24), cursor.getDouble(25), cursor.getDouble(26), cursor.getDouble(27), cursor.getDouble(28), cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31));
		}
		rysowanie(myDB.getAllRows());
	}

	// Wyb_sil_rozl loads the marked bar, so with none marked it does not go.
	public void On_Click_ROZL(View v) {
		Cursor cursor = myDB.getAllRows();
		boolean zaznaczony = false;
		if (cursor.moveToFirst()) {
			do {
				if (cursor.getInt(1) == 1) zaznaczony = true;
			} while (cursor.moveToNext());
		}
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
		myDialog.setBitmap(bitmap);
		myDialog.show(getSupportFragmentManager(), "tag");
	}

	private void przejdz(Class<?> ekran) {
		bitmap = null;
		System.gc();
		finish();
		myDB.close();
		startActivity(new Intent(this, ekran));
	}
}
