package com.welvaren.sdk.base.util;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtils {

	public static AlertDialog.Builder createBuilder(Context context) {
		return new AlertDialog.Builder(context);
	}

	/** 提示框，只有“确定”按钮 */
	public static void showAlert(Context context, String message) {
		createBuilder(context).setMessage(message).setPositiveButton("确定", null).show();
	}
}
