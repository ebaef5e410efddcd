/*
 * Holds one mutable static app id string, null until assigned.
 */
package com.chaoxing.share;

public class ShareConfig {
	public static String weixinAppId;
}
