package com.gartetor.util;

public class AppVersion {
	public static String versionName, clientType;
	public static int versionCode;
}
