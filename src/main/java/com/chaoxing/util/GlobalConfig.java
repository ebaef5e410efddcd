/*
 * Holds one mutable static action string, null until assigned.
 */
package com.chaoxing.util;

public class GlobalConfig {
	public static String bookShelfAction = null;
}
