package com.welvaren.sdk;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.welvaren.sdk.base.util.NetworkUtils;
import com.welvaren.sdk.base.util.StringUtils;
import com.welvaren.xutils.http.RequestParams;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;

public class QueryParamsBuilder {

	/** SIM 卡运营商代码（MCC+MNC，如 46000），无卡为 "" */
	public static String getOperator(Context context) {
		String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		return operator == null ? "" : operator;
	}

	/** base64，不换行 */
	public static byte[] encode(byte[] data) {
		return Base64.encode(data, Base64.NO_WRAP);
	}

	/** 32 位小写 md5 */
	public static String hash(String text) {
		try {
			return hex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
		} catch (Exception e) {
			return "";
		}
	}

	/** 文件内容的 md5，读不到为 "" */
	public static String fileMd5(String path) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			InputStream in = new FileInputStream(path);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				md.update(buffer, 0, n);
			}
			in.close();
			return hex(md.digest());
		} catch (Exception e) {
			return "";
		}
	}

	private static String hex(byte[] digest) {
		return String.format("%032x", new BigInteger(1, digest));
	}

	/** 机型标识：系统 build 指纹的 md5 */
	public static String getBuildKey() {
		return hash(Build.FINGERPRINT);
	}

	/** 按 "." 分段逐段比较数字：v1 新于 v2 为 1，相同为 0，旧为 -1（缺的段算 0，段中非数字字符忽略） */
	public static int compareVersions(String v1, String v2) {
		String[] parts1 = v1.trim().split("\\.");
		String[] parts2 = v2.trim().split("\\.");
		for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
			int x = i < parts1.length ? StringUtils.toInt(parts1[i].replaceAll("\\D", ""), 0) : 0;
			int y = i < parts2.length ? StringUtils.toInt(parts2[i].replaceAll("\\D", ""), 0) : 0;
			if (x != y) {
				return x > y ? 1 : -1;
			}
		}
		return 0;
	}

	public static boolean isNetworkAvailable(Context context) {
		return NetworkUtils.getNetworkType(context) != -1;
	}

	/** 参数拼成 url 查询串 a=1&b=2（URL 编码，与 GET 请求发出的一致） */
	public static String build(RequestParams params) {
		try {
			return params.encode();
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
}
