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

@SuppressLint({ "SimpleDateFormat", "InflateParams" })
public class MyDialog extends DialogFragment {
	protected static final Context Dialog = null;
	private EditText edit;
	private View view;
	private LayoutInflater inflater;

	public double a = 0;
	public double e = 0;
	public double i = 0;
	float gul = 2121;
	private DBAdapter myDB;
	private Baza baza_ukladow;
    private String gucio = "";
    private String now = ""; // nazwa zapisującego pliku aby pliki txt i jpg maial ta sama nazwe
    private Bitmap bitmap = null;

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		inflater = getActivity().getLayoutInflater();
		// The view is inflated with no parent because AlertDialog attaches it itself.
		view = inflater.inflate(R.layout.activity_save, null);
		edit = (EditText) view.findViewById(R.id.EditNazwa);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(view)

				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
                        // Zapis układu do pliku txt (JSON), wpis do bazy układów i zapis obrazka jpg
                        openDB();

                        int znacznik=0;
                        Cursor cursorbaza = baza_ukladow.getAllRows();
                        Cursor cursoor = myDB.getAllRows();
                        // gucio collects the whole document, wrapped as an object whose single key
                        // is the entered name, quoted as JSON. It is cleared once the file has been
                        // written, or when the save fails.
                        gucio = gucio + "{\n" + JSONObject.quote(edit.getText().toString()) + ": [" + "\n";
                        if (cursoor.moveToFirst())

                            do {
                                gucio += "{" + "\n";
                                // Columns 1 to 31 are exported in this fixed key order. Column 0
                                // is never written.
                                gucio += "\"zazn\" : \"" + cursoor.getDouble(1) + "\"," + "\n";
                                gucio += "\"downx\" : \"" + cursoor.getDouble(2) + "\"," + "\n";
                                gucio += "\"downy\" : \"" + cursoor.getDouble(3) + "\"," + "\n";
                                gucio += "\"upx\" : \"" + cursoor.getDouble(4) + "\"," + "\n";
                                gucio += "\"upy\" : \"" + cursoor.getDouble(5) + "\"," + "\n";
                                gucio += "\"N1\" : \"" + cursoor.getDouble(6) + "\"," + "\n";
                                gucio += "\"T1\" : \"" + cursoor.getDouble(7) + "\"," + "\n";
                                gucio += "\"M1\" : \"" + cursoor.getDouble(8) + "\"," + "\n";
                                gucio += "\"N2\" : \"" + cursoor.getDouble(9) + "\"," + "\n";
                                gucio += "\"T2\" : \"" + cursoor.getDouble(10) + "\"," + "\n";
                                gucio += "\"M2\" : \"" + cursoor.getDouble(11) + "\"," + "\n";
                                gucio += "\"PRZEM_N1\" : \"" + cursoor.getDouble(12) + "\"," + "\n";
                                gucio += "\"PRZEM_T1\" : \"" + cursoor.getDouble(13) + "\"," + "\n";
                                gucio += "\"PRZEM_M1\" : \"" + cursoor.getDouble(14) + "\"," + "\n";
                                gucio += "\"PRZEM_KAT1\" : \"" + cursoor.getDouble(15) + "\"," + "\n";
                                gucio += "\"PRZEM_N2\" : \"" + cursoor.getDouble(16) + "\"," + "\n";
                                gucio += "\"PRZEM_T2\" : \"" + cursoor.getDouble(17) + "\"," + "\n";
                                gucio += "\"PRZEM_M2\" : \"" + cursoor.getDouble(18) + "\"," + "\n";
                                gucio += "\"PRZEM_KAT2\" : \"" + cursoor.getDouble(19) + "\"," + "\n";
                                gucio += "\"OBC_N1\" : \"" + cursoor.getDouble(20) + "\"," + "\n";
                                gucio += "\"OBC_T1\" : \"" + cursoor.getDouble(21) + "\"," + "\n";
                                gucio += "\"OBC_M1\" : \"" + cursoor.getDouble(22) + "\"," + "\n";
                                gucio += "\"OBC_N2\" : \"" + cursoor.getDouble(23) + "\"," + "\n";
                                gucio += "\"OBC_T2\" : \"" + cursoor.getDouble(24) + "\"," + "\n";
                                gucio += "\"OBC_M2\" : \"" + cursoor.getDouble(25) + "\"," + "\n";
                                gucio += "\"ROZL_X\" : \"" + cursoor.getDouble(26) + "\"," + "\n";
                                gucio += "\"ROZL_Y\" : \"" + cursoor.getDouble(27) + "\"," + "\n";
                                gucio += "\"SKALA\" : \"" + cursoor.getDouble(28) + "\"," + "\n";
                                gucio += "\"A\" : \"" + cursoor.getDouble(29) + "\"," + "\n";
                                gucio += "\"E\" : \"" + cursoor.getDouble(30) + "\"," + "\n";
                                // The last field has no trailing comma. Every value is written as
                                // a quoted string, not a JSON number.
                                gucio += "\"I\" : \"" + cursoor.getDouble(31) + "\"" + "\n";
                                gucio += "}";
                                // Peek ahead to decide on a separating comma, so the last object
                                // has none and the array stays valid JSON. moveToPrevious restores
                                // the position so the loop's moveToNext still visits every row.
                                if (cursoor.moveToNext()) {
                                    gucio += ",";
                                    cursoor.moveToPrevious();
                                }
                                gucio += "\n";
                            } while (cursoor.moveToNext());
                        // Closes the array and the outer object. With no rows this still gives an
                        // object holding an empty array.
                        gucio += "] \n }";
                        try {

                            File SADirectory = new File("/sdcard/SA/");
                            if(!SADirectory.exists()) {
                                // it is dos not exist - create it
                                SADirectory.mkdirs();
                                System.out.println("Stworzono folder");
                            }
                            System.out.println("Istnieje folder");
                            File myFile = new File("/sdcard/SA/" + edit.getText() + ".txt" );

                            myFile.createNewFile();
                            // FileOutputStream truncates an existing file, so saving under a name
                            // already used replaces its contents.
                            FileOutputStream fOut = new FileOutputStream(myFile);
                            OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
                            myOutWriter.append(gucio);
                            myOutWriter.close();
                            fOut.close();
                            gucio = "";
                            Calendar c = Calendar.getInstance();
                            // The month name comes from the device's default locale, which is why
                            // the lint warning is suppressed on the class.
                            SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
                            String data = df.format(c.getTime());
                            // Every row whose name equals the entered text gets the new date and a
                            // fresh image. znacznik records that at least one matched, so no
                            // duplicate row is inserted.
                            if (cursorbaza.moveToFirst()) // jeśli w bazie są zapisane układy
                                do {
                                    String nazwapliku = cursorbaza.getString(1);
                                    if (nazwapliku.equals(edit.getText().toString())) {
                                        System.out.println("22nazwapliku="+nazwapliku);
                                        int rowId1 = cursorbaza.getInt(0);
                                        baza_ukladow.updateRow(rowId1, edit.getText().toString(), data);
                                        znacznik=1;
                                        // now is set before takeScreenshot so the jpg takes the
                                        // same base name as the txt file.
                                        now=edit.getText().toString();
                                        takeScreenshot();
                                    }
                                } while (cursorbaza.moveToNext());
                            if(znacznik==0) {
                                // brak układu o tej nazwie - dodaj nowy wpis
                                baza_ukladow.insertRow(edit.getText().toString(), data);
                                now=edit.getText().toString();
                                takeScreenshot();
                            }
                        }
                        catch(Exception e){
                            // Nothing was saved: the half-built document is dropped and the user is told.
                            gucio = "";
                            Toast.makeText(getActivity(), "Nie zapisano układu", Toast.LENGTH_LONG).show();
                        }
                        cursorbaza.close();
                        cursoor.close();
                        myDB.close();
                        baza_ukladow.close();
                    }

                    // Both adapters are created and opened again on every OK click, and closed at
                    // its end. They use the hosting activity as context.
                    private void openDB() {
                        Context ctx = getActivity();
                        myDB = new DBAdapter(ctx);
                        myDB.open();
                        Context ctx2 = getActivity();
                        baza_ukladow = new Baza(ctx2);
                        baza_ukladow.open();
                    }
                });
		return builder.create();
	}

	// Holds the image that takeScreenshot compresses to disk.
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
            // JPEG quality runs from 0 to 100. A value of 10 favours a small file over image
            // detail.
            int quality = 10;
            // The bitmap must be supplied through setBitmap before OK is pressed. If it is still
            // null, the call throws and the catch below only logs it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();

            
        } catch (Throwable e) {
            // Several error may come out with file handling or OOM
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

	protected void onDialogPositiveClick(MyDialog myDialog, String string) {

	}

}
