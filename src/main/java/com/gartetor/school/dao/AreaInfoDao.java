/*
 * Reads and writes rows of the area table through the shared DatabaseHelper. getInstance makes a
 * new instance each time, but every instance uses the same helper. Existence is tested with a
 * one-column query, and an insert replaces any row that has the same areaId.
 */
package com.gartetor.school.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gartetor.dao.DatabaseHelper;
import com.gartetor.school.document.AreaInfo;

public class AreaInfoDao {
	private final DatabaseHelper helper;

	protected AreaInfoDao(Context context) {
		helper = DatabaseHelper.getInstance(context);
	}

	public static AreaInfoDao getInstance(Context context) {
		return new AreaInfoDao(context);
	}

	public boolean containsArea(int areaId) {
		// SELECT 1 needs no column data. moveToFirst is true exactly when a matching row exists,
		// and the finally block closes the cursor even when the query throws.
		Cursor c = helper.getReadableDatabase().rawQuery("SELECT 1 FROM area WHERE areaId = ?",
				new String[] { String.valueOf(areaId) });
		try {
			return c.moveToFirst();
		} finally {
			c.close();
		}
	}

	public void insertArea(AreaInfo info) {
		ContentValues v = new ContentValues();
		// AreaInfo's id and type fields have no column here and are not stored.
		v.put("areaId", info.areaId);
		v.put("areaLogo", info.areaLogo);
		v.put("areaName", info.areaName);
		v.put("domain", info.domain);
		v.put("bookDomain", info.bookDomain);
		v.put("engDomain", info.engDomain);
		v.put("jourDomain", info.jourDomain);
		v.put("npDomain", info.npDomain);
		v.put("qwDomain", info.qwDomain);
		v.put("wapDomain", info.wapDomain);
		// CONFLICT_REPLACE deletes the old row with that areaId and inserts this one, so calling
		// insertArea twice leaves one row holding the later values.
		helper.getWritableDatabase().insertWithOnConflict("area", null, v, SQLiteDatabase.CONFLICT_REPLACE);
	}
}
