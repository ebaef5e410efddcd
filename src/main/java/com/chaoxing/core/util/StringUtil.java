/*
 * String helpers: a test for null or empty, and a split on a literal separator with no regex.
 */
package com.chaoxing.core.util;

import java.util.ArrayList;
import java.util.List;

public class StringUtil {
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** Splits on the plain separator, keeping empty parts. */
	public static String[] split(String s, String separator) {
		List<String> parts = new ArrayList<String>();
		int start = 0;
		// The separator must not be empty, because indexOf would then return start every time and
		// start would never advance. For split("a,,b", ","), the loop adds "a" (i=1, then start=2)
		// and then "" (i=2, then start=3).
		for (int i; (i = s.indexOf(separator, start)) >= 0; start = i + separator.length()) {
			parts.add(s.substring(start, i));
		}
		// The tail after the last separator is always added, which supplies "b" in that example.
		// "a," gives a trailing "", and "" gives a single empty part.
		parts.add(s.substring(start));
		return parts.toArray(new String[0]);
	}
}
