/*
 * Holds one mutable static directory string, null until assigned.
 */
package com.chaoxing.video.config;

public class VideoConfig {
	public static String videoDir;
}
