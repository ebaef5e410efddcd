/*
 * Stores an account and a password in the private bookstore preferences file.
 */
package com.gartetor.bookstore.util;

import android.content.Context;

public class BookstoreUtil {
	public static void saveAccount(Context context, String account, String password) {
		// apply() updates the in-memory preferences at once and writes to disk in the background,
		// so any write failure is not reported back.
		context.getSharedPreferences("bookstore", Context.MODE_PRIVATE).edit().putString("account", account)
				.putString("password", password).apply();
	}
}
