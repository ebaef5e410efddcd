/*
 * Stores one long sync time in the private sync preferences; reads return 0 when no time was ever
 * saved.
 */
package com.gartetor.data;

import android.content.Context;

public class SyncPreferences {
	public static long getSyncTime(Context context) {
		return context.getSharedPreferences("sync", Context.MODE_PRIVATE).getLong("syncTime", 0);
	}

	public static void setSyncTime(Context context, long time) {
		context.getSharedPreferences("sync", Context.MODE_PRIVATE).edit().putLong("syncTime", time).apply();
	}
}
