/*
 * Subclass of SchoolInfoDao whose getInstance returns a new SchoolDao on every call.
 */
package com.gartetor.school.dao;

import android.content.Context;

public class SchoolDao extends SchoolInfoDao {
	private SchoolDao(Context context) {
		super(context);
	}

	public static SchoolDao getInstance(Context context) {
		return new SchoolDao(context);
	}
}
