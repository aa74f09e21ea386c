package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.content.DialogInterface;

import com.welvaren.sdk.Analytics;

class ConfirmDialogListener implements DialogInterface.OnClickListener {

	final PaymentView host;
	final Context context;
	final String payType;
	final PayInfo payInfo;
	ConfirmDialogListener(PaymentView host, Context context, String payType, PayInfo payInfo) {
		this.host = host;
		this.context = context;
		this.payType = payType;
		this.payInfo = payInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Analytics.onEvent(context, "pay", "s_" + payType + "_cf_dlg_c_1", "");
		host.requestPayOrder(payInfo);
	}
}
