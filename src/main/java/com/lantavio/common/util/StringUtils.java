/*
 * Minimal string helper; hasText("  ") is false because the value is trimmed first.
 */
package com.lantavio.common.util;

/**
 * 字符串工具
 */
public class StringUtils {

	/**
	 * 非null且含非空白字符
	 */
	public static boolean hasText(String str) {
		return str != null && str.trim().length() > 0;
	}
}
