/*
 * Saves the current layout under a name typed into a dialog. On OK, every row of the DBAdapter
 * table becomes one JSON object in SA/<name>.txt. Then the Baza table either has its row for that
 * name updated with today's date or gets a new row. The bitmap given through setBitmap is then
 * written as SA/<name>.jpg, with the name passed to takeScreenshot through the field now. Both
 * adapters are opened at the start of each click and closed at its end.
 */
package com.talsaza;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * Suppresses lint warnings for a date format built on the default locale and for a layout inflated
 * without a parent.
 */
@SuppressLint({ "SimpleDateFormat", "InflateParams" })
public class MyDialog extends DialogFragment {
	// The entered text is the JSON key, the base of both file names, and the value matched against
	// column 1 of Baza.
	private EditText edit;
	private View view;
	private LayoutInflater inflater;

	public double a = 0;
	public double e = 0;
	public double i = 0;
	// Both adapters are null until openDB runs in the OK handler, and they are replaced on every
	// click.
	private DBAdapter myDB;
	private Baza baza_ukladow;
    private String dokument = "";
    private String now = ""; // nazwa zapisującego pliku aby pliki txt i jpg maial ta sama nazwe
    // takeScreenshot reads this. If it is null, compress throws after the jpg file is created, and
    // the error is only logged.
    private Bitmap bitmap = null;

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		inflater = getActivity().getLayoutInflater();
		// The root is null because setView makes the AlertDialog the parent of this view.
		view = inflater.inflate(R.layout.activity_save, null);
		edit = (EditText) view.findViewById(R.id.EditNazwa);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(view)

				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
                        // Zapis układu do pliku txt (JSON), wpis do bazy układów i zapis obrazka jpg
                        openDB();

                        // Set to 1 once a Baza row with the entered name is found. If it is still
                        // 0 after the scan, a new row is inserted.
                        int znacznik=0;
                        Cursor cursorbaza = baza_ukladow.getAllRows();
                        Cursor cursor = myDB.getAllRows();
                        // dokument collects the whole JSON text, wrapped as an object whose single
                        // key is the entered name, quoted as JSON. It is cleared once the file has been
                        // written, or when the save fails.
                        dokument = dokument + "{\n" + JSONObject.quote(edit.getText().toString()) + ": [" + "\n";
                        // If the table is empty, the loop is skipped and the name maps to an empty
                        // array.
                        if (cursor.moveToFirst())

                            do {
                                dokument += "{" + "\n";
                                // Column 0 is not written. Columns 1 to 31 go in order to the 31
                                // keys below, and each double is quoted, so 2.5 is stored as the
                                // string "2.5".
                                dokument += "\"zazn\" : \"" + cursor.getDouble(1) + "\"," + "\n";
                                dokument += "\"downx\" : \"" + cursor.getDouble(2) + "\"," + "\n";
                                dokument += "\"downy\" : \"" + cursor.getDouble(3) + "\"," + "\n";
                                dokument += "\"upx\" : \"" + cursor.getDouble(4) + "\"," + "\n";
                                dokument += "\"upy\" : \"" + cursor.getDouble(5) + "\"," + "\n";
                                dokument += "\"N1\" : \"" + cursor.getDouble(6) + "\"," + "\n";
                                dokument += "\"T1\" : \"" + cursor.getDouble(7) + "\"," + "\n";
                                dokument += "\"M1\" : \"" + cursor.getDouble(8) + "\"," + "\n";
                                dokument += "\"N2\" : \"" + cursor.getDouble(9) + "\"," + "\n";
                                dokument += "\"T2\" : \"" + cursor.getDouble(10) + "\"," + "\n";
                                dokument += "\"M2\" : \"" + cursor.getDouble(11) + "\"," + "\n";
                                dokument += "\"PRZEM_N1\" : \"" + cursor.getDouble(12) + "\"," + "\n";
                                dokument += "\"PRZEM_T1\" : \"" + cursor.getDouble(13) + "\"," + "\n";
                                dokument += "\"PRZEM_M1\" : \"" + cursor.getDouble(14) + "\"," + "\n";
                                dokument += "\"PRZEM_KAT1\" : \"" + cursor.getDouble(15) + "\"," + "\n";
                                dokument += "\"PRZEM_N2\" : \"" + cursor.getDouble(16) + "\"," + "\n";
                                dokument += "\"PRZEM_T2\" : \"" + cursor.getDouble(17) + "\"," + "\n";
                                dokument += "\"PRZEM_M2\" : \"" + cursor.getDouble(18) + "\"," + "\n";
                                dokument += "\"PRZEM_KAT2\" : \"" + cursor.getDouble(19) + "\"," + "\n";
                                dokument += "\"OBC_N1\" : \"" + cursor.getDouble(20) + "\"," + "\n";
                                dokument += "\"OBC_T1\" : \"" + cursor.getDouble(21) + "\"," + "\n";
                                dokument += "\"OBC_M1\" : \"" + cursor.getDouble(22) + "\"," + "\n";
                                dokument += "\"OBC_N2\" : \"" + cursor.getDouble(23) + "\"," + "\n";
                                dokument += "\"OBC_T2\" : \"" + cursor.getDouble(24) + "\"," + "\n";
                                dokument += "\"OBC_M2\" : \"" + cursor.getDouble(25) + "\"," + "\n";
                                dokument += "\"ROZL_X\" : \"" + cursor.getDouble(26) + "\"," + "\n";
                                dokument += "\"ROZL_Y\" : \"" + cursor.getDouble(27) + "\"," + "\n";
                                dokument += "\"SKALA\" : \"" + cursor.getDouble(28) + "\"," + "\n";
                                dokument += "\"A\" : \"" + cursor.getDouble(29) + "\"," + "\n";
                                dokument += "\"E\" : \"" + cursor.getDouble(30) + "\"," + "\n";
                                // The last key has no trailing comma, so each object stays valid
                                // JSON.
                                dokument += "\"I\" : \"" + cursor.getDouble(31) + "\"" + "\n";
                                dokument += "}";
                                // moveToNext only checks whether another row follows.
                                // moveToPrevious steps back so that the loop's own moveToNext
                                // lands on that row. With three rows, the first two objects get a
                                // comma and the third does not.
                                if (cursor.moveToNext()) {
                                    dokument += ",";
                                    cursor.moveToPrevious();
                                }
                                dokument += "\n";
                            } while (cursor.moveToNext());
                        dokument += "] \n }";
                        try {

                            // The text path is a fixed /sdcard prefix, while takeScreenshot builds
                            // its path from Environment.getExternalStorageDirectory.
                            File SADirectory = new File("/sdcard/SA/");
                            if(!SADirectory.exists()) {
                                // it is dos not exist - create it
                                SADirectory.mkdirs();
                                System.out.println("Stworzono folder");
                            }
                            System.out.println("Istnieje folder");
                            File myFile = new File("/sdcard/SA/" + edit.getText() + ".txt" );

                            // If the file already exists, createNewFile does nothing and
                            // FileOutputStream truncates it, so saving under an existing name
                            // replaces the old text.
                            myFile.createNewFile();
                            FileOutputStream fOut = new FileOutputStream(myFile);
                            OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
                            myOutWriter.append(dokument);
                            myOutWriter.close();
                            fOut.close();
                            // dokument is a field, so clearing it here keeps the next click on
                            // this dialog from appending to this text.
                            dokument = "";
                            Calendar c = Calendar.getInstance();
                            // The format is day, abbreviated month name in the default locale, and
                            // a four-digit year; Baza stores this as the save date.
                            SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
                            String data = df.format(c.getTime());
                            if (cursorbaza.moveToFirst()) // jeśli w bazie są zapisane układy
                                do {
                                    // Column 1 holds the saved name, and column 0 holds the row id
                                    // passed to updateRow.
                                    String nazwapliku = cursorbaza.getString(1);
                                    if (nazwapliku.equals(edit.getText().toString())) {
                                        System.out.println("22nazwapliku="+nazwapliku);
                                        int rowId1 = cursorbaza.getInt(0);
                                        baza_ukladow.updateRow(rowId1, edit.getText().toString(), data);
                                        znacznik=1;
                                        // now must be set before takeScreenshot, which builds the
                                        // jpg name from it.
                                        now=edit.getText().toString();
                                        takeScreenshot();
                                    }
                                } while (cursorbaza.moveToNext());
                            // On this path, no earlier row matched, so the jpg is written only
                            // here.
                            if(znacznik==0) {
                                // brak układu o tej nazwie - dodaj nowy wpis
                                baza_ukladow.insertRow(edit.getText().toString(), data);
                                now=edit.getText().toString();
                                takeScreenshot();
                            }
                        }
                        catch(Exception e){
                            // Nothing was saved: the half-built document is dropped and the user is told.
                            dokument = "";
                            // This is reached when file writing or the Baza update throws. An
                            // image written before the failure is kept.
                            Toast.makeText(getActivity(), "Nie zapisano układu", Toast.LENGTH_LONG).show();
                        }
                        // These close after the try, so cursors and databases are released on both
                        // success and an Exception.
                        cursorbaza.close();
                        cursor.close();
                        myDB.close();
                        baza_ukladow.close();
                    }

                    // Both adapters are created and opened again on every OK click, and closed at
                    // its end. They use the hosting activity as context.
                    private void openDB() {
                        // getActivity is the hosting activity, so this needs the dialog to be
                        // attached, as it is while its button is clicked.
                        Context ctx = getActivity();
                        myDB = new DBAdapter(ctx);
                        myDB.open();
                        baza_ukladow = new Baza(ctx);
                        baza_ukladow.open();
                    }
                });
		return builder.create();
	}

	// Call this before OK is pressed so that this image is written under the entered name.
	public void setBitmap(Bitmap newbitmap)
    {
        bitmap=newbitmap;
    }
	// Writes the stored bitmap to SA/<now>.jpg under external storage. Any failure is logged and
	// then ignored, and the file is closed either way.
	public void takeScreenshot() {
        FileOutputStream outputStream = null;
        try {
            // image naming and path  to include sd card  appending name you choose for file
            String mPath = Environment.getExternalStorageDirectory().toString() + "/SA/" + now + ".jpg";

            File imageFile = new File(mPath);

            outputStream = new FileOutputStream(imageFile);
            // Quality is on the JPEG 0–100 scale, so 10 gives a small file with heavy compression.
            int quality = 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();

            
        } catch (Throwable e) {
            // Several error may come out with file handling or OOM
            e.printStackTrace();
        } finally {
            try {
                // This covers paths where an exception skipped the close in the try. Closing an
                // already closed FileOutputStream has no effect.
                if (outputStream != null) outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

	protected void onDialogPositiveClick(MyDialog myDialog, String string) {

	}

}
