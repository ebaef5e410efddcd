/*
 * Login lifecycle callbacks; LoginServiceBinder passes code 0 in every call it makes.
 */
package com.gartetor.school;

public interface LoginListener {
	void onLoginStart(int code);

	void onLoginSuccess(int code);

	void onLoginFailed(int code, String message);

	void onLoginCancel(int code);

	void onLogout(int code);
}
