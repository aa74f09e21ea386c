/*
 * Negative button of the SMS warning dialog: it closes that dialog, logs pay_sms_warn_click_0 and
 * then also calls PayDialog.dismiss().
 */
package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.content.DialogInterface;

import com.welvaren.sdk.Analytics;

class SmsWarnCancelListener implements DialogInterface.OnClickListener {
	final PayPanel owner;
	final Context context;
	
	SmsWarnCancelListener(PayPanel owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		Analytics.onEvent(context, "pay", "pay_sms_warn_click_0", "");

		PayDialog.dismiss();
	}

}
