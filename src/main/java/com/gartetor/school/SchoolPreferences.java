/*
 * Wraps the private login preferences file with typed accessors. LoginServiceBinder writes through
 * the package-private saveLogin and clearLogin. Readers such as UserInfoHelper use getters whose
 * defaults describe a logged-out user: state 0 and empty strings.
 */
package com.gartetor.school;

import android.content.Context;
import android.content.SharedPreferences;

import com.gartetor.school.dao.SchoolInfoDao;

import java.io.File;

/**
 * The stored login: state, user, avatar URL and account.
 */
public class SchoolPreferences {
	public static final int LOGIN_STATE_LOGGED_OUT = 0;
	public static final int LOGIN_STATE_LOGGED_IN = 1;

	/**
	 * Every accessor reopens the same named file; within a process, Android hands back one shared
	 * instance per name.
	 */
	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("login", Context.MODE_PRIVATE);
	}

	public static int getLoginState(Context context) {
		return prefs(context).getInt("loginState", LOGIN_STATE_LOGGED_OUT);
	}

	public static String getUserId(Context context) {
		return prefs(context).getString("userId", "");
	}

	static String get(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	/** The avatar cache file of the current user. */
	public static String getAvatarPath(Context context) {
		// For user id "42" this is avatar_42.jpg in the cache directory; with no stored user it is
		// avatar_.jpg.
		return new File(context.getCacheDir(), "avatar_" + getUserId(context) + ".jpg").getPath();
	}

	/** The unit id of the stored school. */
	public static String getUnitId(Context context) {
		// The school id comes from an app string resource and must parse as an int, or
		// NumberFormatException is thrown. The school with that id must already be stored, because
		// getSchool returns null when it is missing.
		int schoolId = Integer.parseInt(context.getString(2131493734));
		return String.valueOf(SchoolInfoDao.getInstance(context).getSchool(schoolId).unitId);
	}

	static void saveLogin(Context context, String userId, String userName, String account, String password) {
		// All keys go through one editor, so apply() commits them together.
		prefs(context).edit().putInt("loginState", LOGIN_STATE_LOGGED_IN).putString("userId", userId)
				.putString("userName", userName).putString("account", account).putString("password", password)
				.apply();
	}

	static void clearLogin(Context context) {
		prefs(context).edit().clear().apply();
	}
}
