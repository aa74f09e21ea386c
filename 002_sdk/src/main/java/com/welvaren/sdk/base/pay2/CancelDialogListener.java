package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.content.DialogInterface;

import com.welvaren.sdk.Analytics;

class CancelDialogListener implements DialogInterface.OnClickListener {

	final PaymentView host;
	final Context context;
	final String payType;
	CancelDialogListener(PaymentView host, Context context, String payType) {
		this.host = host;
		this.context = context;
		this.payType = payType;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		Analytics.onEvent(context, "pay", "s_" + payType + "_cf_dlg_c_0", "");
	}
}
