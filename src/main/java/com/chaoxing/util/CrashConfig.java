/*
 * Names the uncaught-exception handler class that BaseApplication.onCreate instantiates and
 * installs when the field is non-null.
 */
package com.chaoxing.util;

public class CrashConfig {
	public static Class<? extends Thread.UncaughtExceptionHandler> handlerClass;
}
