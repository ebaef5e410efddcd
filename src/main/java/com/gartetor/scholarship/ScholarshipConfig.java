/*
 * Mutable static scholarship flags and a viewer action, false or null until assigned.
 */
package com.gartetor.scholarship;

public class ScholarshipConfig {
	public static boolean enabled, webAppEnabled;
	public static String webAppViewerAction;
}
