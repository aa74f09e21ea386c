/*
 * Handles the order request for a WeChat payment. On failure it records an analytics event with
 * the elapsed time, dismisses the message and toasts the error. On success it records the event,
 * shows an opening message for 1500 ms, and then either shows an error result when the order data
 * carries one or hands the data to WeChatUtils.pay.
 */
package com.welvaren.sdk.base.pay2;

import android.util.Log;
import android.widget.Toast;

import com.welvaren.sdk.Analytics;
import com.welvaren.sdk.DebugLog;
import com.welvaren.sdk.base.util.StringUtils;
import com.welvaren.sdk.pay.PayResultListener;
import com.welvaren.sdk.pay.WeChatUtils;

class WxPayCallback extends OrderCallbackBase {
	final PaymentView payPanel;
	final String orderTag;
	final long startTime;

	WxPayCallback(PaymentView panel, String tag, long startTime) {
		super(panel);
		payPanel = panel;
		orderTag = tag;
		this.startTime = startTime;
	}
	
	@Override
	void onError(int code, String msg) {
		// The event name ends with the order tag, and its value is the milliseconds since
		// startTime.
		Analytics.onEvent(payPanel.getContext(), "pay", "get_order_0_t_" + orderTag,
							  "" + (System.currentTimeMillis() - startTime));
		payPanel.dismissMessage();
		Toast.makeText(payPanel.getContext(), msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	void onResult(Object obj) {
		Analytics.onEvent(payPanel.getContext(), "pay", "get_order_1_t_" + orderTag,
							  "" + (System.currentTimeMillis() - startTime));

		String data = (String) obj;
		payPanel.showMessageFor("正在打开微信...", 1500);
		Analytics.onEvent(payPanel.getContext(), "pay", "start_" + orderTag, "");
		DebugLog.log(PaymentView.TAG, "" + data);
		PayResultListener callback = new WxPayResultCallback(this);
		// A non-empty error from the order data stops the launch and shows a failure result with a
		// retry action instead.
		String error = payPanel.extractOrderError(data);
		if (StringUtils.isNotEmpty(error)) {
			payPanel.dismissMessage();
			payPanel.showResult(PayResultView.errorIcon, "充值失败", error, "返回充值",
									new WxRetryPayAction(this));
		} else {
			try {
				WeChatUtils.pay(payPanel.getContext(), data, callback);
			} catch (Exception e) {
				Log.i("sdk", "WXPay ERROR!!!");
				e.printStackTrace();
				callback.onResult(201, "打开微信支付失败！");
			}
		}
	}
}
