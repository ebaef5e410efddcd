/*
 * Stateless DAO; getInstance ignores the context and returns a new object.
 */
package com.gartetor.school.dao;

import android.content.Context;

public class CityDao {
	public static CityDao getInstance(Context context) {
		return new CityDao();
	}
}
