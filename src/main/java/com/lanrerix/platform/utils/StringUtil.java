/*
 * Null-or-empty checks for strings; isEmpty only forwards to isNullOrEmpty.
 */
package com.lanrerix.platform.utils;

/**
 * 字符串工具
 */
public class StringUtil {

	public static boolean isNullOrEmpty(String str) {
		// Whitespace is not empty: " " has length 1 and gives false.
		return str == null || str.length() == 0;
	}

	public static boolean isEmpty(String str) {
		return isNullOrEmpty(str);
	}
}
