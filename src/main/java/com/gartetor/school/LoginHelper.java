/*
 * Login contract implemented by LoginServiceBinder, so callers can depend on it without knowing
 * the binder class.
 */
package com.gartetor.school;

import android.app.Activity;
import android.content.Context;

public interface LoginHelper {
	/** When logged out, starts the login screen for requestCode and returns true. */
	boolean requestLoginIfNeeded(Activity activity, int requestCode);

	/** Signs in again with the stored account. */
	void login(Context context, boolean showProgress);
}
