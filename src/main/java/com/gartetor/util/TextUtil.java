package com.gartetor.util;

import com.chaoxing.core.util.StringUtil;

public class TextUtil {
	public static boolean isEmpty(String s) {
		return StringUtil.isEmpty(s);
	}
}
