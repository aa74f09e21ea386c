/*
 * Collects device and app details once in loadInfo() and copies them into request parameters in
 * fillParams(), so loadInfo() must run first or each field is sent as its empty default. Each
 * lookup fails on its own: a missing package or missing metadata leaves that field empty, and a
 * refused device id falls back to a fixed value. The time spent loading is written to the debug
 * log.
 */
package com.welvaren.sdk.base.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.welvaren.sdk.DebugLog;
import com.welvaren.sdk.ErrorReporter;
import com.welvaren.sdk.QueryParamsBuilder;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.UrlParams;

public class DeviceInfo {
	
	public String appVersion = "";
	public String networkName = "";
	public String operator = "";
	public String screen = "";
	public String deviceId = "";
	public String packageType = "";
	public String channelId = "";

	public void loadInfo(Context context) {
		final long start = System.currentTimeMillis();

		DisplayMetrics dm = new DisplayMetrics();
		WindowManager winManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		winManager.getDefaultDisplay().getMetrics(dm);
		// Stored as width*height in pixels, for example "1080*1920".
		screen = dm.widthPixels + "*" + dm.heightPixels;

		PackageManager manager = context.getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			appVersion = info.versionName;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
			ErrorReporter.report(e1);
		}

		networkName = com.welvaren.sdk.base.util.NetworkUtils.getNetworkName(context);
		operator = QueryParamsBuilder.getOperator(context);

		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE); 
		try {
			deviceId = tm.getDeviceId();
		} catch (SecurityException e) { // Android 10 起没有特权权限时不给设备号
			deviceId = null;
		}
		// Both a refused read and a null id end with the fixed digit string, so "did" is never
		// sent as null.
		if (deviceId == null) {
			deviceId = "0000000000000";
		}

		try {
			ApplicationInfo applicationInfo = context.getPackageManager()
						.getApplicationInfo(context.getPackageName(),  
				                PackageManager.GET_META_DATA);
			if (applicationInfo.metaData != null) {
				// Bundle.getString returns null for a missing key, and packageType is left as that
				// null.
				packageType = applicationInfo.metaData.getString("com.welvaren.packageType");
				channelId = applicationInfo.metaData.getString("com.welvaren.channelId");
				// replace strips every occurrence, so "channel_123" becomes "123"; a missing key
				// gives an empty string.
				channelId = channelId == null ? "" : channelId.replace("channel_", "");
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		DebugLog.log("info", "load info time = " + (System.currentTimeMillis() - start) + "ms");
	}
	
	/**
	 * Writes the fields gathered by loadInfo plus constant values; a null Build.MODEL or release
	 * is sent as an empty string.
	 */
	public void fillParams(UrlParams params) {
		// device id
		params.put("did", deviceId);
		// version
		params.put("appVersion", appVersion);
		// sdk version
		params.put("sdkVersion", WelvarenSDK.SDK_VERSION);
		// model
		params.put("device", Build.MODEL == null ? "" : Build.MODEL);
		// os version
		params.put("osVersion", Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE);
		// network
		params.put("nm", networkName);
		// operator
		params.put("mno", operator);
		// server id
		params.put("serverId", "0");
		// area id
		params.put("areaId", "0");
		// screen
		params.put("screen", screen);
		// os
		params.put("os", "android");
		// device type
		params.put("deviceType", "android");
		// comefrom
		params.put("comeFrom", "0");
		// packageType
		params.put("packageType", packageType);
		// channel
		params.put("channel_id", channelId);
	}
}
