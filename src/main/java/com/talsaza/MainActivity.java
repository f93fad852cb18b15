/*
 * Runs at startup and decides whether the rows already in DBAdapter's table should be kept before
 * Rysow opens. With no rows it goes straight to Rysow. Otherwise a yes/no dialog keeps the rows on
 * yes or deletes them all on no. Every path closes myDB and finishes before starting Rysow.
 */
package com.talsaza;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;

public class MainActivity extends Activity 
{
	private DBAdapter myDB;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	
		openDB();
		
		Cursor cursor=myDB.getAllRows();
	    // moveToFirst returns true only when the table holds at least one row; the cursor is not
	    // needed after that.
	    boolean sa_wiersze = cursor.moveToFirst();
	    cursor.close();
	    if(sa_wiersze) alertDialog();
	    else 
		{
	    	System.gc();
	        myDB.close();
	        finish();
	        Intent intent = new Intent(this, Rysow.class);
			startActivity(intent);
	    }
	}
	private void alertDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    String wczyt = this.getString(R.string.wczytac);
	    String yes = this.getString(R.string.Yes);
	    String no = this.getString(R.string.NO);
	    builder.setMessage(wczyt);
	    // Yes leaves the stored rows untouched for Rysow.
	    builder.setPositiveButton(yes, new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
	                	System.gc();
		    			myDB.close();
						finish();
						Intent intent = new Intent(MainActivity.this, Rysow.class);
						startActivity(intent);
	                    dialog.dismiss();   
	                }
	                
	        });
	    builder.setNegativeButton(no, new DialogInterface.OnClickListener() 
	    {
	                public void onClick(DialogInterface dialog, int which) 
	                {
	                	// No deletes each row by its column 0 id, so Rysow starts with an empty
	                	// table.
	                	Cursor cursor=myDB.getAllRows();
					    		 if(cursor.moveToFirst())	
				    		 		do 	
				    		 		{
				    		 			myDB.deleteRow(cursor.getLong(0));
				    		 		} while (cursor.moveToNext());
		    		 cursor.close();
	                	System.gc();
	    			myDB.close();
					finish();
					Intent intent = new Intent(MainActivity.this, Rysow.class);
					startActivity(intent);
					dialog.dismiss();    
	                }
	        });

	    AlertDialog alert = builder.create();
	    alert.show();
	}
	private void openDB() 
	{
		myDB = new DBAdapter(this);
		myDB.open();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.rysowane, menu);
		return true;
	}
}
