/*
 * Mutable static flags and action strings for the app; by default login is on and session
 * monitoring is off.
 */
package com.gartetor;

public class AppConfig {
	public static boolean signInDisabled, debugEnabled, loadNextPageEnabled;
	public static boolean enableLogin = true;
	public static boolean enableSessionMonitor = false;
	/**
	 * When loginActivityAction is set, LoginServiceBinder.startLogin launches by that action
	 * instead of by the LoginActivity class.
	 */
	public static String loadNextPageAction, notifyDataAction, loginActivityAction;
	public static String loginAction = null;
}
