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
		parent.host2.showMessage("短信发送成功...");
		
		Analytics.onEvent(context, "pay", parent.payType + "_send_sms_1", "");
	}

	@Override
	public void onFailed() {
		DebugLog.log("sdk", "send sms fail");
		Analytics.onEvent(context, "pay", parent.payType + "_send_sms_0", "");
		if (parent.host2.orderQueryTask != null && !parent.host2.orderQueryTask.isCancelled()) {
			parent.host2.orderQueryTask.cancel(true);
		}
		parent.host2.orderQueryTask = null;
		parent.host2.showOrderStatus(parent.payInfo, orderId, 3);
	}
}
