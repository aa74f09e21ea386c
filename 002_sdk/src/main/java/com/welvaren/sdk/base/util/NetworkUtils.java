package com.welvaren.sdk.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {

	/** -1 无网络，1 wifi（及其他非移动网络），2/4/8 移动网络 2G/3G/4G */
	public static int getNetworkType(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return -1;
		}
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return 1;
		}
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return 2;
		case TelephonyManager.NETWORK_TYPE_LTE:
		case TelephonyManager.NETWORK_TYPE_NR:
			return 8;
		default:
			return 4;
		}
	}

	public static String getNetworkName(Context context) {
		switch (getNetworkType(context)) {
		case -1:
			return "none";
		case 1:
			return "wifi";
		case 2:
			return "2g";
		case 4:
			return "3g";
		default:
			return "4g";
		}
	}

	/** 请求失败信息是否网络错误：>0 是（错误码见 ErrorHelper） */
	public static int checkNetworkError(String message) {
		return ErrorHelper.parseErrorCode(message);
	}
}
