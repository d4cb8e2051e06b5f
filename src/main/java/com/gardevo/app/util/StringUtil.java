/*
 * Holds static format checks for phone numbers and passwords typed on the account screens. Each
 * check returns false for null rather than throwing.
 */
package com.gardevo.app.util;

import java.util.regex.Pattern;

/**
 * 字符串校验工具
 */
public class StringUtil {

	/**
	 * 大陆手机号：1开头，第二位3-9，共11位
	 */
	private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");
	/**
	 * 11位数字（只用来决定按钮是否可用）
	 */
	private static final Pattern PHONE_BIT_PATTERN = Pattern.compile("^\\d{11}$");
	/**
	 * 密码为6-20位字母或数字（与password_hint一致）
	 */
	private static final Pattern PASSWORD_PATTERN = Pattern.compile("^[A-Za-z0-9]{6,20}$");

	/**
	 * null或只含空白时为空
	 */
	public static boolean isEmpty(String str) {
		// trim() strips every character at or below U+0020, so a string of only tabs and spaces
		// counts as empty.
		return str == null || str.trim().length() == 0;
	}

	public static boolean isPhone(String phone) {
		return phone != null && PHONE_PATTERN.matcher(phone).matches();
	}

	/**
	 * Unlike isPhone, any first and second digit pass here. For example, 12800138000 passes this
	 * check but fails isPhone.
	 */
	public static boolean phoneBitCheck(String phone) {
		return phone != null && PHONE_BIT_PATTERN.matcher(phone).matches();
	}

	public static boolean isPassword(String password) {
		return password != null && PASSWORD_PATTERN.matcher(password).matches();
	}
}
