/*
 * Wraps one SQLite table, mainTable in database MyDb, holding rows of 31 values plus an
 * autoincrement _id. The KEY_ constants name the columns, and the same names drive the CREATE
 * statement, the ContentValues built in insertRow and updateRow, and the ALL_KEYS projection used
 * by both queries. The constructor only builds the SQLiteOpenHelper. open() must be called before
 * any insert, query, update or delete, because those all use the db field that open() assigns. The
 * helper creates the table on first open and drops and recreates it on a version increase, so
 * stored rows do not survive a DATABASE_VERSION change.
 */
package com.talsaza;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBAdapter {
	/*klasa służąca do obsługi bazy danych
	*/
	public static final String KEY_ROWID = "_id";
	/**
	 * Each column name appears in DATABASE_CREATE_SQL, ALL_KEYS and the put calls of insertRow and
	 * updateRow, so a new or renamed column has to be changed in all four places and in
	 * DATABASE_VERSION.
	 */
	public static final String KEY_zazn = "zazn";
	public static final String KEY_pozX1 = "pozX1";
	public static final String KEY_pozY1 = "pozY1";
	public static final String KEY_pozX2 = "pozX2";
	public static final String KEY_pozY2 = "pozY2";
	public static final String KEY_N1 ="N1";
	public static final String KEY_T1 ="T1";
	public static final String KEY_M1 ="M1";
	public static final String KEY_N2 ="N2";
	public static final String KEY_T2 ="T2";
	public static final String KEY_M2 ="M2";
	public static final String KEY_PRZEM_N1 ="PRZEM_N1";
	public static final String KEY_PRZEM_T1 ="PRZEM_T1";
	public static final String KEY_PRZEM_M1 ="PRZEM_M1";
	public static final String KEY_PRZEM_KAT1 ="PRZEM_KAT1";
	public static final String KEY_PRZEM_N2 ="PRZEM_N2";
	public static final String KEY_PRZEM_T2 ="PRZEM_T2";
	public static final String KEY_PRZEM_M2 ="PRZEM_M2";
	public static final String KEY_PRZEM_KAT2 ="PRZEM_KAT2";
	public static final String KEY_OBC_N1 ="OBC_N1";
	public static final String KEY_OBC_T1 ="OBC_T1";
	public static final String KEY_OBC_M1 ="OBC_M1";
	public static final String KEY_OBC_N2 ="OBC_N2";
	public static final String KEY_OBC_T2 ="OBC_T2";
	public static final String KEY_OBC_M2 ="OBC_M2";
	public static final String KEY_ROZL_X ="ROZL_X";
	public static final String KEY_ROZL_Y ="ROZL_Y";
	public static final String KEY_SKALA ="SKALA";
	public static final String KEY_A="A";
	public static final String KEY_E="E";
	public static final String KEY_I="I";

	/**
	 * Projection for both queries; its order fixes cursor column positions, so _id is index 0 as
	 * COL_ROWID says, zazn is index 1, pozX1 index 2, and so on.
	 */
	public static final String[] ALL_KEYS = new String[] {KEY_ROWID, KEY_zazn, KEY_pozX1, KEY_pozY1, KEY_pozX2,KEY_pozY2,KEY_N1,KEY_T1,KEY_M1,KEY_N2,KEY_T2,KEY_M2,KEY_PRZEM_N1,KEY_PRZEM_T1,KEY_PRZEM_M1,KEY_PRZEM_KAT1,KEY_PRZEM_N2,KEY_PRZEM_T2,KEY_PRZEM_M2,KEY_PRZEM_KAT2,KEY_OBC_N1,KEY_OBC_T1,KEY_OBC_M1,KEY_OBC_N2,KEY_OBC_T2,KEY_OBC_M2,KEY_ROZL_X,KEY_ROZL_Y,KEY_SKALA,KEY_A,KEY_E,KEY_I};
                                                                       
                                                                        
	// column index 
	public static final int COL_ROWID = 0;	
	
		// DB info: it's name, and the table we are using (just one).
	public static final String DATABASE_NAME = "MyDb";
	public static final String DATABASE_TABLE = "mainTable";
	// Track DB version if a new version of your app changes the format.  
	public static final int DATABASE_VERSION = 41;	
	/**
	 * Every column except _id is declared NOT NULL, so an insert has to supply all 31 values; _id
	 * is an INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it.
	 */
	private static final String DATABASE_CREATE_SQL = 
			"create table " + DATABASE_TABLE 
					+ " (" + KEY_ROWID + " integer primary key autoincrement, "
                    + KEY_zazn + " integer not null, "	
					+ KEY_pozX1 + " double not null, "+ KEY_pozY1 + " double not null, " + KEY_pozX2 + " double not null, " + KEY_pozY2 + " double not null, "+
					KEY_N1 + " integer not null, " + KEY_T1 + " integer not null, " + KEY_M1 + " integer not null, "+KEY_N2+ " integer not null, " +KEY_T2+ " integer not null, " +KEY_M2+ " integer not null, "+
					KEY_PRZEM_N1+ " integer not null, " +KEY_PRZEM_T1+ " integer not null, " +KEY_PRZEM_M1+ " integer not null, " +KEY_PRZEM_KAT1+ " double not null, " +
					KEY_PRZEM_N2+ " integer not null, " +KEY_PRZEM_T2+ " integer not null, " +KEY_PRZEM_M2+ " integer not null, " +KEY_PRZEM_KAT2+ " double not null, " +
					KEY_OBC_N1 + " double not null, " +KEY_OBC_T1 + " double not null, " +KEY_OBC_M1 + " double not null, " +
					KEY_OBC_N2 + " double not null, " +KEY_OBC_T2 + " double not null, " +KEY_OBC_M2 + " double not null, " +
					KEY_ROZL_X+ " double not null, " +
					KEY_ROZL_Y+ " double not null, " +
					KEY_SKALA + " double not null, " +
					KEY_A+ " double not null, " +
					KEY_E+ " double not null, " +
					KEY_I+ " double not null );";
	// Context of the application using the database.
	private final Context context;	
	/**
	 * myDBHelper is created in the constructor, while db stays null until open() is called.
	 */
	private DatabaseHelper myDBHelper;
	private SQLiteDatabase db;
	public DBAdapter(Context ctx) 
	{
		this.context = ctx;
		myDBHelper = new DatabaseHelper(context);
	}
	
	//Open the database connection.
	public DBAdapter open() 
	{		
		// getWritableDatabase runs onCreate or onUpgrade first when the file is new or older, so
		// the table exists once open returns; returning this allows new DBAdapter(ctx).open() in
		// one expression.
		db = myDBHelper.getWritableDatabase();
		return this;
	}
	
	//Close the database connection.
	public void close() 
	{		
		// Closing the helper closes the database it opened, but db keeps the old reference, so
		// open() has to be called again before further use.
		myDBHelper.close();
	}
	
	//Add a new set of values to the database.
	public long insertRow(int zazn,double downx,double downy, double upx, double upy,int N1,int T1,int M1,int N2,int T2,int M2,int PRZEM_N1,int PRZEM_T1,int PRZEM_M1, double PRZEM_KAT1,int PRZEM_N2,int PRZEM_T2,int PRZEM_M2, double PRZEM_KAT2, double OBC_N1,double OBC_T1,double OBC_M1,double OBC_N2,double OBC_T2,double OBC_M2, double ROZL_X,double ROZL_Y,double SKALA, double A,double E,double I) 
	{		
		// All 31 non-id columns are filled because the schema forbids NULL in them; _id is left
		// out so SQLite assigns the next value, and db.insert returns that new row id or -1 if the
		// insert failed.
		ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_zazn,zazn);
        initialValues.put(KEY_pozX1, downx);
        initialValues.put(KEY_pozY1, downy);
        initialValues.put(KEY_pozX2,upx);
        initialValues.put(KEY_pozY2,upy);
        initialValues.put(KEY_N1,N1);
        initialValues.put(KEY_T1,T1);
        initialValues.put(KEY_M1,M1);
        initialValues.put(KEY_N2,N2);
        initialValues.put(KEY_T2,T2);
        initialValues.put(KEY_M2,M2);
        initialValues.put(KEY_PRZEM_N1,PRZEM_N1);
        initialValues.put(KEY_PRZEM_T1,PRZEM_T1);
        initialValues.put(KEY_PRZEM_M1,PRZEM_M1);
        initialValues.put(KEY_PRZEM_KAT1,PRZEM_KAT1);
        initialValues.put(KEY_PRZEM_N2,PRZEM_N2);
        initialValues.put(KEY_PRZEM_T2,PRZEM_T2);
        initialValues.put(KEY_PRZEM_M2,PRZEM_M2);
        initialValues.put(KEY_PRZEM_KAT2, PRZEM_KAT2);
        
        initialValues.put(KEY_OBC_N1, OBC_N1);
        initialValues.put(KEY_OBC_T1, OBC_T1);
        initialValues.put(KEY_OBC_M1, OBC_M1);
        initialValues.put(KEY_OBC_N2, OBC_N2);
        initialValues.put(KEY_OBC_T2, OBC_T2);
        initialValues.put(KEY_OBC_M2, OBC_M2);
        initialValues.put(KEY_ROZL_X, ROZL_X);
        initialValues.put(KEY_ROZL_Y, ROZL_Y);
        initialValues.put(KEY_SKALA,SKALA);
        initialValues.put(KEY_A,A);
        initialValues.put(KEY_E,E);
        initialValues.put(KEY_I,I);
        // Insert it into the database.
		return db.insert(DATABASE_TABLE, null, initialValues);
		
	}
	
	//Delete a row from the database, by rowId (primary key)
	public boolean deleteRow(long rowId) 
	{		
		// rowId is a long, so concatenation gives a plain numeric predicate such as _id=5; delete
		// returns how many rows it removed, so true means a row with that id existed.
		String where = KEY_ROWID + "=" + rowId;
		return db.delete(DATABASE_TABLE, where, null) != 0;
	}
	/**
	 * Deletes row by row: it reads each _id through getAllRows, calls deleteRow for it, and closes
	 * the cursor afterwards; on an empty table moveToFirst is false and nothing is deleted.
	 */
	public void deleteAll() 
	{
		Cursor c = getAllRows();
		int rowId = c.getColumnIndexOrThrow(KEY_ROWID);
		if (c.moveToFirst()) 
		{
			do 
			{
				deleteRow(c.getLong(rowId));				
			} while (c.moveToNext());
		}
		c.close();
	}

	//Return all data in the database.
	public Cursor getAllRows() 
	{		
		// A null selection returns every row; the leading true makes the query DISTINCT, but the
		// unique _id column keeps all rows separate.
		String where = null;
		Cursor c = 	db.query(true, DATABASE_TABLE, ALL_KEYS, 
							where, null, null, null, null, null);
		if (c != null) 
		{
			// Leaves the cursor on the first row so callers can read it directly; on an empty
			// result moveToFirst returns false and the cursor stays before the first row.
			c.moveToFirst();
		}
		return c;
	}
	
	//Get a specific row (by rowId)
	public Cursor getRow(long rowId) 
	{		
		// Same query as getAllRows, restricted to one _id, so the cursor holds zero or one row.
		String where = KEY_ROWID + "=" + rowId;
		Cursor c = 	db.query(true, DATABASE_TABLE, ALL_KEYS, 
						where, null, null, null, null, null);
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}
	
	//Change an existing row to be equal to new data.	
	public boolean updateRow(long rowId, int zazn,double X1,double Y1,double X2,double Y2, int N1, int T1, int M1, 
			int N2, int T2, int M2, int PRZEM_N1, int PRZEM_T1, int PRZEM_M1,double PRZEM_KAT1,int PRZEM_N2, 
			int PRZEM_T2, int PRZEM_M2,double PRZEM_KAT2,double OBC_N1, double OBC_T1, double OBC_M1, 
			double OBC_N2, double OBC_T2, double OBC_M2,double ROZL_X, double ROZL_Y,double SKALA, double A,double E,double I) 
	{		
		// Overwrites every column of the matching row with the given values; update returns the
		// number of changed rows, so false means no row had that id.
		String where = KEY_ROWID + "=" + rowId;
		ContentValues newValues = new ContentValues();
        newValues.put(KEY_zazn, zazn);
        newValues.put(KEY_pozX1, X1);
        newValues.put(KEY_pozY1, Y1);
        newValues.put(KEY_pozX2,X2);
        newValues.put(KEY_pozY2, Y2);
    
        
        newValues.put(KEY_N1, N1);
        newValues.put(KEY_T1, T1);
        newValues.put(KEY_M1, M1);
        newValues.put(KEY_N2,N2);
        newValues.put(KEY_T2,T2);
        newValues.put(KEY_M2,M2);
        
        newValues.put(KEY_PRZEM_N1,PRZEM_N1);
        newValues.put(KEY_PRZEM_T1, PRZEM_T1);
        newValues.put(KEY_PRZEM_M1, PRZEM_M1);
        newValues.put(KEY_PRZEM_KAT1,PRZEM_KAT1);
        newValues.put(KEY_PRZEM_N2,PRZEM_N2);
        newValues.put(KEY_PRZEM_T2, PRZEM_T2);
        newValues.put(KEY_PRZEM_M2,PRZEM_M2);
        newValues.put(KEY_PRZEM_KAT2,PRZEM_KAT2);
        
        newValues.put(KEY_OBC_N1, OBC_N1);
        newValues.put(KEY_OBC_T1, OBC_T1);
        newValues.put(KEY_OBC_M1, OBC_M1);
        newValues.put(KEY_OBC_N2,OBC_N2);
        newValues.put(KEY_OBC_T2, OBC_T2);
        newValues.put(KEY_OBC_M2, OBC_M2);
        newValues.put(KEY_ROZL_X,ROZL_X);
        
        newValues.put(KEY_ROZL_Y,ROZL_Y);
        newValues.put(KEY_SKALA,SKALA);
        newValues.put(KEY_A,A);
        newValues.put(KEY_E,E);
        newValues.put(KEY_I,I);
        
		return db.update(DATABASE_TABLE, newValues, where, null) != 0; 
	}
	/**
	 * Opens MyDb at DATABASE_VERSION; the platform compares this number with the version stored in
	 * the file to choose between onCreate and onUpgrade.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper
	{
		DatabaseHelper(Context context) 
		{
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase _db) 
		{
			// Called only when the database file has no schema yet, during the first
			// getWritableDatabase call.
			_db.execSQL(DATABASE_CREATE_SQL);		
		}

		@Override
		public void onUpgrade(SQLiteDatabase _db, int oldVersion, int newVersion) 
		{
			// Every upgrade discards all stored rows whatever oldVersion was: the table is dropped
			// and rebuilt empty with the current schema.
			Log.w("DBAdapter", "Upgrading application's database from version " + oldVersion 
					+ " to " + newVersion + ", which will destroy all old data!");
			
			// Destroy old database:
			_db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			
			// Recreate new database:
			onCreate(_db);
		}
	}
}
