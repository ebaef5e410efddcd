package com.gartetor.util;

public class CodeUtil {
	public static boolean isUrl(String code) {
		return code.startsWith("http://") || code.startsWith("https://");
	}

	/**
	 * The digits of a valid ISBN-13 (978 or 979) or ISBN-10 with its checksum checked, hyphens and
	 * spaces ignored; otherwise null.
	 */
	public static String parseIsbn(String code) {
		String isbn = code.replace("-", "").replace(" ", "").toUpperCase();
		int sum = 0;
		if (isbn.matches("97[89]\\d{10}")) {
			for (int i = 0; i < 13; i++) {
				sum += (isbn.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
			}
			return sum % 10 == 0 ? isbn : null;
		}
		if (isbn.matches("\\d{9}[\\dX]")) {
			for (int i = 0; i < 10; i++) {
				sum += (10 - i) * (isbn.charAt(i) == 'X' ? 10 : isbn.charAt(i) - '0');
			}
			return sum % 11 == 0 ? isbn : null;
		}
		return null;
	}
}
