/*
 * Holds the login listeners and runs sign-ins through SignInService.signIn, where a null result
 * means failure. On success the account is saved through SchoolPreferences.saveLogin, which makes
 * getLoginState report logged in and lets requestLoginIfNeeded return false. logout clears every
 * login key and tells the listeners. Each notification iterates a copy of the list, so a listener
 * may remove itself inside a callback.
 */
package com.gartetor.school;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;

import com.gartetor.AppConfig;
import com.gartetor.ui.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The login service's binder: signs in through the sign-in service, stores the login and tells
 * the listeners.
 */
public class LoginServiceBinder extends Binder implements LoginHelper {
	/**
	 * A plain list: a listener added twice is called twice, and remove drops one occurrence.
	 */
	private final List<LoginListener> listeners = new ArrayList<LoginListener>();

	public void addLoginListener(LoginListener listener) {
		listeners.add(listener);
	}

	public void removeLoginListener(LoginListener listener) {
		listeners.remove(listener);
	}

	/** Returns whether the sign-in succeeded. */
	public boolean login(Context context, String account, String password) {
		for (LoginListener l : new ArrayList<LoginListener>(listeners)) {
			l.onLoginStart(0);
		}
		String userName = SignInService.signIn(account, password);
		// On failure nothing is stored, so an earlier saved login is left as it was. Listeners get
		// onLoginFailed with code 0 and a fixed message.
		if (userName == null) {
			for (LoginListener l : new ArrayList<LoginListener>(listeners)) {
				l.onLoginFailed(0, "账号或密码错误");
			}
			return false;
		}
		// The account also serves as userId, so avatar file names and the push alias are keyed by
		// the account string.
		SchoolPreferences.saveLogin(context, account, userName, account, password);
		for (LoginListener l : new ArrayList<LoginListener>(listeners)) {
			l.onLoginSuccess(0);
		}
		return true;
	}

	@Override
	public void login(Context context, boolean showProgress) {
		// Reads the saved account and password, both "" when nothing is stored. The outcome
		// reaches callers only through the listeners.
		login(context, SchoolPreferences.get(context, "account"), SchoolPreferences.get(context, "password"));
	}

	public void logout(Context context) {
		// clear() drops every key in the login file, account and password included, so a later
		// login(Context, boolean) signs in with empty strings.
		SchoolPreferences.clearLogin(context);
		for (LoginListener l : new ArrayList<LoginListener>(listeners)) {
			l.onLogout(0);
		}
	}

	@Override
	public boolean requestLoginIfNeeded(Activity activity, int requestCode) {
		// Only the stored state is checked here; the session itself is not validated.
		if (SchoolPreferences.getLoginState(activity) == SchoolPreferences.LOGIN_STATE_LOGGED_IN) {
			return false;
		}
		startLogin(activity, requestCode);
		return true;
	}

	/** Starts the login screen, the configured action when there is one. */
	public static void startLogin(Activity activity, int requestCode) {
		Intent intent = new Intent();
		// With an action set, Android resolves the target through intent filters; otherwise the
		// explicit LoginActivity class is used.
		if (AppConfig.loginActivityAction != null) {
			intent.setAction(AppConfig.loginActivityAction);
		} else {
			intent.setClass(activity, LoginActivity.class);
		}
		activity.startActivityForResult(intent, requestCode);
	}
}
