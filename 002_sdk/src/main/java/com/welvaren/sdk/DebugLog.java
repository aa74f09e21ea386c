package com.welvaren.sdk;

import android.content.Context;
import android.util.Log;

import com.welvaren.sdk.base.util.DialogUtils;

public class DebugLog {

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}

	/** 弹框显示调试信息 */
	public static void showMessage(Context context, String msg) {
		DialogUtils.showAlert(context, msg);
	}
}
