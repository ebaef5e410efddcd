/*
 * Holds one mutable static activity name string, null until assigned.
 */
package com.gartetor.push;

public class PushConfig {
	public static String mainActivity;
}
