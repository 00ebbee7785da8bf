/*
 * Wraps DataBaseHelper for the tests. create builds the table only when the file is missing. exec
 * and query each open their own connection and close it before returning.
 */
package com.dorberia.chickenrecipes;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * The app's database, created from its asset as the splash screen creates it, for the tests to
 * set up and read.
 */
final class TestDatabase {
	static void create() throws IOException {
		new DataBaseHelper(RuntimeEnvironment.getApplication()).createDatabase();
	}

	static void exec(String sql) {
		SQLiteDatabase db = new DataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		db.execSQL(sql);
		db.close();
	}

	/** The first column of the first row, or null when there is none. */
	static String query(String sql) {
		SQLiteDatabase db = new DataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		// getString(0) reads the first column as text, so counts and flags come back as strings
		// such as "5".
		String value = cursor.moveToFirst() ? cursor.getString(0) : null;
		cursor.close();
		db.close();
		return value;
	}
}
