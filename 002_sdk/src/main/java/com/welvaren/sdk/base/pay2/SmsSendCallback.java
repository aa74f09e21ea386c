package com.welvaren.sdk.base.pay2;

import android.content.Context;

import com.welvaren.sdk.Analytics;
import com.welvaren.sdk.DebugLog;
import com.welvaren.sdk.base.util.SmsCallback;

class SmsSendCallback extends SmsCallback {

	final OrderCallback parent;
	final Context context;
	final String orderId;
	SmsSendCallback(OrderCallback parent, Context context, String orderId) {
		this.parent = parent;
		this.context = context;
		this.orderId = orderId;
	}

	@Override
	public void onSent() {
		// send success
		DebugLog.log("sdk", "send sms ok");
		parent.host.showMessage("短信发送成功...");
		
		Analytics.onEvent(context, "pay", parent.payType + "_send_sms_1", "");
	}

	@Override
	public void onFailed() {
		DebugLog.log("sdk", "send sms fail");
		Analytics.onEvent(context, "pay", parent.payType + "_send_sms_0", "");
		if (parent.host.orderQueryTask != null && !parent.host.orderQueryTask.isCancelled()) {
			parent.host.orderQueryTask.cancel(true);
		}
		parent.host.orderQueryTask = null;
		parent.host.showOrderStatus(parent.payInfo, orderId, 3);
	}
}
