/*
 * Subclass of AreaInfoDao whose getInstance returns a new AreaDao on every call.
 */
package com.gartetor.school.dao;

import android.content.Context;

public class AreaDao extends AreaInfoDao {
	private AreaDao(Context context) {
		super(context);
	}

	public static AreaDao getInstance(Context context) {
		return new AreaDao(context);
	}
}
