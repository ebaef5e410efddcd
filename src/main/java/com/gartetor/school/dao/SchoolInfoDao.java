/*
 * Maps SchoolInfo objects to and from the school table through the shared DatabaseHelper. Every
 * write goes through toValues, which decides which fields are persisted. getSchool reads the same
 * fifteen columns back in a fixed order. insertSchool upserts by schoolId, while update changes
 * only a row that already exists.
 */
package com.gartetor.school.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gartetor.dao.DatabaseHelper;
import com.gartetor.school.document.SchoolInfo;

public class SchoolInfoDao {
	private final DatabaseHelper helper;

	protected SchoolInfoDao(Context context) {
		helper = DatabaseHelper.getInstance(context);
	}

	public static SchoolInfoDao getInstance(Context context) {
		return new SchoolInfoDao(context);
	}

	public boolean containsSchool(int schoolId) {
		// Reads and builds the whole row just to test whether it is present.
		return getSchool(schoolId) != null;
	}

	public void insertSchool(SchoolInfo info) {
		helper.getWritableDatabase().insertWithOnConflict("school", null, toValues(info), SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void update(SchoolInfo info) {
		// When no row has this schoolId, update affects zero rows and inserts nothing.
		helper.getWritableDatabase().update("school", toValues(info), "schoolId = ?",
				new String[] { String.valueOf(info.schoolId) });
	}

	public SchoolInfo getSchool(int schoolId) {
		// The column order here must match the cursor indexes below; for example, index 5 is
		// areaId and index 11 is loginWay, both read as ints.
		Cursor c = helper.getReadableDatabase().rawQuery("SELECT schoolId, name, logoUrl, address, keyword, areaId,"
				+ " unitId, opacUrl, encodedUrl, domain, type, loginWay, accountHint, passwordHint, loginHint"
				+ " FROM school WHERE schoolId = ?", new String[] { String.valueOf(schoolId) });
		try {
			// When no row matches, the result is null.
			if (!c.moveToFirst()) {
				return null;
			}
			SchoolInfo info = new SchoolInfo(c.getInt(0), c.getString(1), c.getString(2), c.getString(3),
					c.getString(4), c.getInt(5), c.getInt(6), c.getString(7), c.getString(8), c.getString(9),
					c.getString(10), c.getInt(11));
			// The three hints are not constructor parameters, so they are set after construction.
			info.accountHint = c.getString(12);
			info.passwordHint = c.getString(13);
			info.loginHint = c.getString(14);
			return info;
		} finally {
			c.close();
		}
	}

	/**
	 * parentCode, id, pinyin and simplePinyin have no column and are dropped on write, so after a
	 * round trip through getSchool they come back as 0 or null.
	 */
	private static ContentValues toValues(SchoolInfo info) {
		ContentValues v = new ContentValues();
		v.put("schoolId", info.schoolId);
		v.put("name", info.name);
		v.put("logoUrl", info.logoUrl);
		v.put("address", info.address);
		v.put("keyword", info.keyword);
		v.put("areaId", info.areaId);
		v.put("unitId", info.unitId);
		v.put("opacUrl", info.opacUrl);
		v.put("encodedUrl", info.encodedUrl);
		v.put("domain", info.domain);
		v.put("type", info.type);
		v.put("loginWay", info.loginWay);
		v.put("accountHint", info.accountHint);
		v.put("passwordHint", info.passwordHint);
		v.put("loginHint", info.loginHint);
		return v;
	}
}
