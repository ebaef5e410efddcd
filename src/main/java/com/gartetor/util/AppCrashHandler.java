package com.gartetor.util;

import android.util.Log;

/**
 * Logs an uncaught exception, then hands it to the handler that was the default before.
 */
public class AppCrashHandler implements Thread.UncaughtExceptionHandler {
	private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		LogUtil.log("crash in " + thread.getName() + ": " + Log.getStackTraceString(ex));
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}
}
