package com.gartetor.util;

import org.json.JSONArray;

public class JsonUtil {
	/** True when any of the arrays is null or empty. */
	public static boolean isEmpty(JSONArray... arrays) {
		for (JSONArray array : arrays) {
			if (array == null || array.length() == 0) {
				return true;
			}
		}
		return false;
	}
}
