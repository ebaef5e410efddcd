/*
 * Holds two mutable static action strings, both null until assigned.
 */
package com.chaoxing.core.util;

public class ActivityActionConfig {
	public static String startActivityAction, stopActivityAction;
}
