/*
 * Read-only facade over the login preferences that mirrors their state constants, so callers need
 * only this class. It offers three different avatar locations: a file in the cache directory, a
 * file under Constants.usersDir, and a stored path.
 */
package com.gartetor.school;

import android.content.Context;

import com.chaoxing.util.Constants;

/**
 * Reads the current user from SchoolPreferences.
 */
public class UserInfoHelper {
	public static final int STATE_LOGGED_IN = SchoolPreferences.LOGIN_STATE_LOGGED_IN;
	public static final int STATE_LOGGED_OUT = SchoolPreferences.LOGIN_STATE_LOGGED_OUT;

	public static int getLoginState(Context context) {
		return SchoolPreferences.getLoginState(context);
	}

	public static String getUserName(Context context) {
		return SchoolPreferences.get(context, "userName");
	}

	public static String getUserDetail(Context context) {
		// saveLogin writes none of userDetail, avatarUrl or avatarPath, so after a plain login
		// these getters return "".
		return SchoolPreferences.get(context, "userDetail");
	}

	public static String getAvatarUrl(Context context) {
		return SchoolPreferences.get(context, "avatarUrl");
	}

	public static String getAvatarCachePath(Context context) {
		return SchoolPreferences.getAvatarPath(context);
	}

	public static String getAvatarLocalPath(Context context) {
		// This is plain concatenation: usersDir "/d/users/" and user "42" give
		// "/d/users/42/avatar.jpg".
		return Constants.usersDir + SchoolPreferences.getUserId(context) + "/avatar.jpg";
	}

	public static String getAvatarPath(Context context) {
		return SchoolPreferences.get(context, "avatarPath");
	}
}
