/*
 * Positive button of the SMS warning dialog. It dismisses the dialog, logs pay_sms_warn_click_1
 * and shows a toast. It then looks up the "32_33_34" group, compared ignoring case, among the
 * panel's grouped pay list.
 */
package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import java.util.ArrayList;

import com.welvaren.sdk.Analytics;
import com.welvaren.sdk.pay.PayGroup;
import com.welvaren.sdk.pay.PayTypeInfo;

class SmsWarnConfirmListener implements DialogInterface.OnClickListener {
	final PayPanel owner;
	final Context context;
	
	SmsWarnConfirmListener(PayPanel owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		Analytics.onEvent(context, "pay", "pay_sms_warn_click_1", "");

		Toast.makeText(context, "您正在使用短信充值...", Toast.LENGTH_SHORT).show();
		
		ArrayList items = PayTypeInfo.groupByKey(owner.payList);
		PayGroup group = null;
		// If items is null or no key matches, group stays null, so nothing happens beyond the
		// toast and the event.
		for (int i = 0; items != null && i < items.size(); i++) {
			PayGroup g = (PayGroup) items.get(i);
			if (g.key.equalsIgnoreCase("32_33_34")) {
				group = g;
				break;
			}
		}
		if (null != group) {
			// The key is saved before the same list is re-applied to the panel.
			owner.saveLastGroup(group.key);
			owner.applyPayList(owner.payList);
		}
	}
}
