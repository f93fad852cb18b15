/*
 * Lists the entries stored in Baza in an expandable list, and lets the user delete one or load one
 * into DBAdapter's table before opening Rysow. onCreate opens both databases and then calls
 * dodanie, which fills parallel lists from Baza's rows and hands them to Exp_Adapter. Loading
 * reads /sdcard/SA/<name>.txt as JSON on a background thread and replaces every DBAdapter row with
 * the array's elements. Deleting removes the Baza row and the matching .txt and .jpg files, then
 * restarts this activity so the lists are rebuilt.
 */
package com.talsaza;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Load extends ActionBarActivity
{
	/**
	 * One Elem_Bazy per Baza row, built in dodanie; it is cleared in On_Click_Delete just before
	 * the activity restarts.
	 */
	private List<Elem_Bazy> lista = new ArrayList<Elem_Bazy>();
	//Grupy
	List<String> Headings = new ArrayList<String>();
	/**
	 * Img_list, Data and Id are filled together with Headings in dodanie, one entry per row in
	 * cursor order, so index i in each refers to the same row and to adapter group position i.
	 */
	List<String> Img_list = new ArrayList<String>();
	List<String> Data = new ArrayList<String>();
	List<String> Id = new ArrayList<String>();
	/**
	 * Holds one entry only, added before the row loop in dodanie.
	 */
	List<String> Childlist = new ArrayList<String>();
	
	Baza baza;
	DBAdapter myDB;
	Exp_Adapter exp_adapter;
	ExpandableListView exp_listView;

	String aBuffer = null;
	String nazwapliku="";
	/**
	 * Row counter used by dodanie, so rows are numbered from 0 in cursor order; On_Click_Delete
	 * resets it to 0.
	 */
	int id=0;
	int nacpozycja=-10;
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load);
      
    	//REKLAMA
        AdView adView = (AdView)this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
        
        // Must run before dodanie, which reads from baza.
        openDB();
        dodanie();
        
        exp_listView=(ExpandableListView)findViewById(R.id.exp_list_view);
        // Built after dodanie, so the adapter receives lists that are already filled.
        exp_adapter = new Exp_Adapter(this, Headings, Img_list, Data,Id,Childlist);
        exp_listView.setAdapter(exp_adapter);
        
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.load, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == R.id.action_settings) 
        {
           Intent accIntent = new Intent(this, Rysow.class);
           startActivity(accIntent);
           // myDB is closed here because the activity finishes right after starting Rysow.
           myDB.close();
           finish();
           return true;
        }
        return super.onOptionsItemSelected(item);
    }
 
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
    	baza.close();
    }
 
    public void Back(View v)
    {
    	Intent intent = new Intent(this, Rysow.class);
		startActivity(intent);
		
		// onStop is called directly and finish is not, so this activity stays on the back stack.
		onStop();
    }
    
    private void dodanie()
    {
		// Column 0 is the row id, column 1 the entry name (also used as the file name), and column
		// 2 the text shown as Data.
		Cursor cursor=baza.getAllRows();
		
		if(cursor.moveToFirst())  
		{
			// Built from the first row's column 2 plus the current id, for example "abc" with id 0
			// gives "abc0".
			Childlist.add(cursor.getString(2)+id);
			
        do 
        {    
        	  	lista.add(new Elem_Bazy(cursor.getString(1),cursor.getString(2),id));
             	Headings.add(cursor.getString(1));
				Img_list.add(cursor.getString(1));
				Data.add(cursor.getString(2));
				Id.add(""+id);
        	    id+=1;
         }while(cursor.moveToNext());
		}
		cursor.close();
    }
    
    private void openDB() 
    {
    	myDB = new DBAdapter(this);
    	myDB.open();
		baza = new Baza(this);
	    baza.open();	
    }
    
    public void On_Click_Delete(View v)  
    {
    	// Runs only when the adapter reports a position above -10, the same value nacpozycja is
    	// reset to.
    	if (exp_adapter.getGroupPosit() > -10) 
    	{
    		Cursor cursor1=baza.getAllRows();
    		if(cursor1.moveToFirst())
    		{
    			// move is relative to the first row, so group position 2 lands on the third row,
    			// matching the order dodanie used.
    			cursor1.move(exp_adapter.getGroupPosit());
    			String nazwa = cursor1.getString(1);
    			id=0;
    			long idDB1 = cursor1.getLong(0);
    			baza.deleteRow(idDB1);
    	 		
    	 		lista.clear();
    			nacpozycja=-10;
    		    // Both files share the entry name from column 1, so one delete removes the stored
    		    // data and its image.
    		    File myFile = new File("/sdcard/SA/"+nazwa+".txt");
                File jpgfile = new File("/sdcard/SA/"+nazwa+".jpg");
                
                myFile.delete();
                jpgfile.delete();
                // Restarting with the same intent calls onCreate again, which rebuilds every list
                // from the now shorter table.
                Intent intent = getIntent();
                myDB.close();
                finish();
                startActivity(intent);
    		}
    		cursor1.close();
    	}
	}
    public void On_Click_Load(View v) 
    {
    	Cursor cursor=baza.getAllRows();
    	// Absolute move; the group position has to be a valid row index, or the getString below
    	// fails.
    	cursor.moveToPosition(exp_adapter.getGroupPosit());
    	nazwapliku = cursor.getString(1);
    	cursor.close();
    	
    	// Rysow is started from onPostExecute, once the table has been filled.
    	new JSONAsyncTask().execute();
    } 
    class JSONAsyncTask extends AsyncTask<String, Void, Boolean> 
    {
		String aBuffer;
    	int zazn;
		double downx,downy,upx,upy;
		int N1,T1,M1,N2,T2,M2;
		int PRZEM_N1,PRZEM_T1,PRZEM_M1,PRZEM_N2,PRZEM_T2,PRZEM_M2; 
		double PRZEM_KAT1,PRZEM_KAT2;
		double OBC_N1,OBC_T1,OBC_M1;
		double OBC_N2,OBC_T2,OBC_M2;
		double ROZL_X,ROZL_Y, SKALA, A,E,I;
		ProgressDialog dialog = new ProgressDialog(Load.this);
	
    	@Override
    	protected Boolean doInBackground(String... urls) 
    	{
			File myFile = new File("/sdcard/SA/"+ nazwapliku +".txt");
        	try 
			{
				FileInputStream fIn = new FileInputStream(myFile);
				BufferedReader myReader = new BufferedReader(new InputStreamReader(fIn));
				String aDataRow = "";
				aBuffer = "";
				while ((aDataRow = myReader.readLine()) != null) aBuffer += aDataRow + "\n";
				myReader.close();
				JSONObject jsono = new JSONObject(aBuffer);
				// The array is keyed by the file name itself, so "abc.txt" must contain {"abc":
				// [...]}.
				JSONArray jarray = jsono.getJSONArray(nazwapliku);
				
	    		//******************CZYSZCZENEI ZBAZ******************//
	    		// The table is cleared only once the file has been read and parsed, so a missing
	    		// or malformed file leaves the current rows in place.
	    		Cursor cursor=myDB.getAllRows();
			    if(cursor.moveToFirst())
			    	 do 	
			    	 {
			 			myDB.deleteRow(cursor.getLong(0));
			    	 } while (cursor.moveToNext());
			    cursor.close();
				
				// Each element becomes one insertRow call. A missing key throws JSONException
				// partway through, after the table was cleared and earlier elements inserted, and
				// the task then returns false.
				for (int i = 0; i < jarray.length(); i++) 
				{
					JSONObject object = jarray.getJSONObject(i);
					
					//Wiertosci lini w pionie i poziomie
				    zazn = object.getInt("zazn");
				    downx = object.getDouble("downx");
				    downy = object.getDouble("downy");
				    upx = object.getDouble("upx");
				    upy = object.getDouble("upy");
				    
				    //Wiertosci na kazdej stronie belki
					N1 = object.getInt("N1");
					T1 = object.getInt("T1");
					M1 = object.getInt("M1");
					N2 = object.getInt("N2");
					T2 = object.getInt("T2");
					M2 = object.getInt("M2");
					
					//Przemieszczenia na kazdej stronie belki
					PRZEM_N1 = object.getInt("PRZEM_N1");
					PRZEM_T1 = object.getInt("PRZEM_T1");
					PRZEM_M1 = object.getInt("PRZEM_M1");
					PRZEM_KAT1 = object.getDouble("PRZEM_KAT1");
					PRZEM_N2 = object.getInt("PRZEM_N2");
					PRZEM_T2 = object.getInt("PRZEM_T2");
					PRZEM_M2 = object.getInt("PRZEM_M2");
					PRZEM_KAT2 = object.getDouble("PRZEM_KAT2");
					
					//Połozenie obciazenia na kazdej stronie belki
					OBC_N1 = object.getDouble("OBC_N1");
					OBC_T1 = object.getDouble("OBC_T1");
					OBC_M1 = object.getDouble("OBC_M1");
					OBC_N2 = object.getDouble("OBC_N2");
					OBC_T2 = object.getDouble("OBC_T2");
					OBC_M2 = object.getDouble("OBC_M2");
					
					//Zmienne globalne
					ROZL_X = object.getDouble("ROZL_X");
					ROZL_Y = object.getDouble("ROZL_Y");
					SKALA = object.getDouble("SKALA");
					A = object.getDouble("A");
					E = object.getDouble("E");
					I = object.getDouble("I");
					
					// The argument order must match insertRow's parameter order, since every value
					// is passed by position.
					myDB.insertRow(zazn,downx, downy, upx, upy, N1, T1, M1, N2,
							T2, M2, PRZEM_N1, PRZEM_T1, PRZEM_M1,PRZEM_KAT1,PRZEM_N2, PRZEM_T2, 
							PRZEM_M2,PRZEM_KAT2,OBC_N1,OBC_T1,OBC_M1,OBC_N2,OBC_T2,OBC_M2,
							ROZL_X,ROZL_Y,SKALA,A,E,I);
				}
				return true;
			} 
			catch (ParseException e1) 
			{
				e1.printStackTrace();
			}
			catch (IOException e) 
			{
				e.printStackTrace();
			}
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
        	return false;
    	}
    	
	@Override
	protected void onPostExecute(Boolean result) 
	{
		// The toast only reports the failure; Rysow is opened whatever the result.
		if (!result)
			Toast.makeText(getApplicationContext(), "Brak danych do wczytania", Toast.LENGTH_LONG).show();
		
		Intent intent = new Intent(Load.this, Rysow.class);
		startActivity(intent);
		
		onStop(); 
	}
    }
}
