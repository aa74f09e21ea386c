package com.welvaren.sdk.base.util;

import android.content.Context;

import java.util.regex.Pattern;

/** 请求失败信息（HttpException 的 message）识别为网络错误码 1..3 及提示语 */
public class ErrorHelper {

	private static final String[][] ERRORS = {
		{"UnknownHost|unreachable|resolve host", "网络不可用，请检查网络设置"},
		{"Timeout|timed out", "网络连接超时，请稍后重试"},
		{"Connect|refused|Socket", "无法连接服务器，请稍后重试"},
	};

	/** 识别出的错误码，不是网络错误为 0 */
	public static int parseErrorCode(String msg) {
		for (int i = 0; msg != null && i < ERRORS.length; i++) {
			if (Pattern.compile(ERRORS[i][0], Pattern.CASE_INSENSITIVE).matcher(msg).find()) {
				return i + 1;
			}
		}
		return 0;
	}

	public static String getErrorMessage(Context context, int code) {
		return code > 0 && code <= ERRORS.length ? ERRORS[code - 1][1] : "网络错误（" + code + "）";
	}

	/** 能识别的给提示语，否则原样 */
	public static String getErrorText(Context context, String msg) {
		int code = parseErrorCode(msg);
		return code > 0 ? getErrorMessage(context, code) : msg;
	}
}
