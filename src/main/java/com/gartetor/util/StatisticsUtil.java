package com.gartetor.util;

import android.content.Context;

/**
 * Stand-in for the analytics service: each event is only logged.
 */
public class StatisticsUtil {
	public static void onInputIsbn(Context context) {
		LogUtil.log("event inputIsbn");
	}

	public static void onCaptureIsbn(Context context) {
		LogUtil.log("event captureIsbn");
	}

	public static void onRssFavorite(Context context) {
		LogUtil.log("event rssFavorite");
	}

	public static void onScannedRecords(Context context) {
		LogUtil.log("event scannedRecords");
	}

	public static void onBorrowingInfo(Context context) {
		LogUtil.log("event borrowingInfo");
	}
}
