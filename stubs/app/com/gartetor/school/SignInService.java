package com.gartetor.school;

/**
 * Stand-in for the sign-in service, which is not rebuilt here: a non-empty account and password
 * are accepted, and the account is answered as the user's name.
 */
public class SignInService {
	/** The user's name, or null when the sign-in is refused. */
	public static String signIn(String account, String password) {
		if (account == null || account.isEmpty() || password == null || password.isEmpty()) {
			return null;
		}
		return account;
	}
}
