package com.lanvelor.fnsdk.core;

import android.util.Log;

public class LogUtil {

	public static void i(String msg) {
		Log.i("fnsdk", "fnsdk: " + msg);
	}
}
