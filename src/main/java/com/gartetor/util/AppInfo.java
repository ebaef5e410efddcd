package com.gartetor.util;

public class AppInfo {
	public static String productId = "hexiqu";
}
