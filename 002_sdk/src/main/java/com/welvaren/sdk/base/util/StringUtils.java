package com.welvaren.sdk.base.util;

public class StringUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	public static int toInt(String s, int defaultValue) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}

	/** 只留数字（拨号用） */
	public static String filterNumber(String s) {
		return s.replaceAll("[^0-9]", "");
	}

	/** 标签文字中冒号后的内容，如 "客服电话：400-000-0000" 得 "400-000-0000" */
	public static String getCopyText(String s) {
		return s.substring(Math.max(s.lastIndexOf('：'), s.lastIndexOf(':')) + 1).trim();
	}

	/** 去掉括号后取冒号后的内容，如 "常见问题 （客服电话：400-000-0000）" 得 "400-000-0000" */
	public static String normalize(String s) {
		return getCopyText(s.replaceAll("[（）()]", ""));
	}
}
