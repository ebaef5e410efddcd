package com.gartetor.weibo;

public class UpdateConfig {
	public static String apkUrl;
}
