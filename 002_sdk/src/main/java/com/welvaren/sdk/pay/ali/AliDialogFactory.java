package com.welvaren.sdk.pay.ali;

import android.app.ProgressDialog;
import android.content.Context;

public class AliDialogFactory {

	/** 显示支付进度框。 */
	public static ProgressDialog create(Context context, String title, String message, boolean indeterminate, boolean cancelable) {
		return ProgressDialog.show(context, title, message, indeterminate, cancelable);
	}
}
