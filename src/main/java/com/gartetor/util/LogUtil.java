package com.gartetor.util;

import android.util.Log;

import com.gartetor.AppConfig;

public class LogUtil {
	public static void log(String msg) {
		if (AppConfig.debugEnabled) {
			Log.d("superlib", msg);
		}
	}
}
