/*
 * Stores saved layouts in a small SQLite table of its own, where each row holds an autoincrement
 * _id, a name and a date string. Callers build it with a Context and call open() to get the
 * writable database. They then insert, update, delete or list rows, and call close() when done.
 * Every data method goes through the db field that open() sets. DatabaseHelper creates the table
 * on first use, and on any version change it drops the table and creates it again.
 */
package com.talsaza;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Saved layouts: one row per name, with the date of its last save. It has its own database file,
 * so DBAdapter's MyDb is left as it is. open() must be called before any other call.
 */
public class Baza {
	/*klasa służąca do obsługi bazy zapisanych układów
	*/
	public static final String KEY_ROWID = "_id";
	public static final String KEY_NAZWA = "nazwa";
	public static final String KEY_DATA = "data";

	// Cursor columns: 0 _id, 1 nazwa, 2 data.
	public static final String[] ALL_KEYS = new String[] {KEY_ROWID, KEY_NAZWA, KEY_DATA};

	public static final String DATABASE_NAME = "BazaUkladow";
	public static final String DATABASE_TABLE = "uklady";
	public static final int DATABASE_VERSION = 1;

	/**
	 * Both text columns are not null, so nazwa and data must be non-null for an insert or update
	 * to succeed.
	 */
	private static final String DATABASE_CREATE_SQL =
			"create table " + DATABASE_TABLE
					+ " (" + KEY_ROWID + " integer primary key autoincrement, "
					+ KEY_NAZWA + " text not null, "
					+ KEY_DATA + " text not null);";

	private final DatabaseHelper myDBHelper;
	private SQLiteDatabase db;

	public Baza(Context ctx) {
		myDBHelper = new DatabaseHelper(ctx);
	}

	/**
	 * Returns this, so construction and opening can be chained as new Baza(ctx).open().
	 * getWritableDatabase may create or upgrade the file through DatabaseHelper.
	 */
	public Baza open() {
		db = myDBHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		myDBHelper.close();
	}

	public long insertRow(String nazwa, String data) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_NAZWA, nazwa);
		initialValues.put(KEY_DATA, data);
		// SQLiteDatabase.insert returns the new row's _id, or -1 if the insert fails, for example
		// on a null text.
		return db.insert(DATABASE_TABLE, null, initialValues);
	}

	public boolean deleteRow(long rowId) {
		// The id is passed as a bound argument. The result is true only when a row with that _id
		// existed and was removed.
		return db.delete(DATABASE_TABLE, KEY_ROWID + "=?", new String[] {String.valueOf(rowId)}) != 0;
	}

	// In _id order, so list position k is cursor position k.
	public Cursor getAllRows() {
		Cursor c = db.query(DATABASE_TABLE, ALL_KEYS, null, null, null, null, KEY_ROWID);
		// The cursor comes back on its first row, or past the end when the table is empty. Callers
		// that loop from moveToFirst reset it anyway.
		c.moveToFirst();
		return c;
	}

	public boolean updateRow(long rowId, String nazwa, String data) {
		ContentValues newValues = new ContentValues();
		newValues.put(KEY_NAZWA, nazwa);
		newValues.put(KEY_DATA, data);
		// update returns the count of changed rows, so false means no row has that _id.
		return db.update(DATABASE_TABLE, newValues, KEY_ROWID + "=?", new String[] {String.valueOf(rowId)}) != 0;
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase _db) {
			_db.execSQL(DATABASE_CREATE_SQL);
		}

		@Override
		public void onUpgrade(SQLiteDatabase _db, int oldVersion, int newVersion) {
			// Every saved layout is discarded before the table is recreated.
			_db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			onCreate(_db);
		}
	}
}
