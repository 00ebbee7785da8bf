/*
 * Fills an SQLite file from a bundled SQL script on the first run and only opens it after that.
 * createDatabase must run before anything reads the checken table, because this helper's onCreate
 * and onUpgrade do nothing. If the database is opened first, the file exists but is empty, and
 * createDatabase then skips it. The script runs inside one transaction, so a failing statement
 * rolls back every statement before it.
 */
package com.dorberia.chickenrecipes;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The recipe database. It is built once from the bundled asset checken.sql, one statement a line,
 * and kept after that, so the notes and favourites saved in it stay.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "checken.db";
	private static final String DB_ASSET = "checken.sql";
	private final Context myContext;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}

	/**
	 * Creates the database from the asset when it does not exist yet; an existing one is left as
	 * it is.
	 */
	public void createDatabase() throws IOException {
		if (myContext.getDatabasePath(DB_NAME).exists()) {
			return;
		}
		BufferedReader reader = new BufferedReader(new InputStreamReader(myContext.getAssets().open(DB_ASSET), "UTF-8"));
		// Opening the database creates the file, which is why the existence check above is true on
		// every later call.
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() > 0) {
					db.execSQL(line);
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			reader.close();
			db.close();
		}
	}

	public void openDatabase() throws SQLException {
		getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
