/*
 * SQLite helper for one database file at schema version 1, shared through getInstance. onCreate
 * builds the tables the first time the file is opened. SchoolInfoDao, AreaInfoDao and
 * RssCollectionsDao all read and write through the instance they get here.
 */
package com.gartetor.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one database: schools, areas and the users' subscriptions.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Guarded by the class lock of getInstance, and replaced when a different application context
	 * arrives.
	 */
	private static DatabaseHelper instance;
	private final Context context;

	private DatabaseHelper(Context context) {
		super(context, "superlib.db", null, 1);
		this.context = context;
	}

	/** One helper for the running application; a new application gets its own. */
	public static synchronized DatabaseHelper getInstance(Context context) {
		// The comparison is by identity. Any context from the same application maps to the same
		// application context and reuses the helper, while another application context makes a new
		// helper replace the old one.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new DatabaseHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// schoolId and areaId are primary keys, which is what lets insertWithOnConflict with
		// CONFLICT_REPLACE overwrite a row that has the same id.
		db.execSQL("CREATE TABLE school (schoolId INTEGER PRIMARY KEY, name TEXT, logoUrl TEXT, address TEXT,"
				+ " keyword TEXT, areaId INTEGER, unitId INTEGER, opacUrl TEXT, encodedUrl TEXT, domain TEXT, type TEXT,"
				+ " loginWay INTEGER, accountHint TEXT, passwordHint TEXT, loginHint TEXT)");
		db.execSQL("CREATE TABLE area (areaId INTEGER PRIMARY KEY, areaLogo TEXT, areaName TEXT, domain TEXT,"
				+ " bookDomain TEXT, engDomain TEXT, jourDomain TEXT, npDomain TEXT, qwDomain TEXT, wapDomain TEXT)");
		// rss_collections has no key, so duplicate rows can exist; reads sort them by the implicit
		// rowid.
		db.execSQL("CREATE TABLE rss_collections (channelId TEXT, unitId TEXT, userId TEXT, name TEXT, url TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
