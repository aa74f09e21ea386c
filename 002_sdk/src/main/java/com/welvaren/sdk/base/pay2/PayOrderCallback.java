/*
 * Receives the result of an order request made from a PaymentView. Both outcomes log an analytics
 * event with the milliseconds elapsed since startTime, and errors show a toast. A successful order
 * string is checked and then passed to UnionPayHelper with a PayResultCallback.
 */
package com.welvaren.sdk.base.pay2;

import android.util.Log;
import android.widget.Toast;

import com.welvaren.sdk.Analytics;
import com.welvaren.sdk.base.channel.UnionPayHelper;
import com.welvaren.sdk.base.util.StringUtils;

class PayOrderCallback extends OrderCallbackBase {

	final PaymentView owner;
	final String orderId;
	final long startTime;

	PayOrderCallback(PaymentView owner, String orderId, long startTime) {
		super(owner);
		this.owner = owner;
		this.orderId = orderId;
		this.startTime = startTime;
	}

	@Override
	void onError(int code, String msg) {
		// For example, startTime 1000 and a current time of 1850 log the value "850".
		Analytics.onEvent(owner.getContext(), "pay", "get_order_0_t_" + orderId, ""
				+ (System.currentTimeMillis() - startTime));
		owner.dismissMessage();
		Toast.makeText(owner.getContext(), msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	void onResult(Object obj) {
		Analytics.onEvent(owner.getContext(), "pay", "get_order_1_t_" + orderId, ""
				+ (System.currentTimeMillis() - startTime));
		// The result is expected to be the order string; any other type throws ClassCastException
		// here.
		String currentOrder = (String) obj;

		owner.showMessageFor("正在打开银联...", 2000);

		final PayResultCallback resultCallback = new PayResultCallback(this,
				currentOrder);
		Analytics.onEvent(owner.getContext(), "pay", "start_" + orderId, "");

		final String orderInvalidMessage = owner.extractOrderError(currentOrder);
		// A non-empty error from the order shows a failure result with a retry action and skips
		// launching payment; the start event above is still logged.
		if (StringUtils.isNotEmpty(orderInvalidMessage)) {
			// 下单失败
			owner.dismissMessage();
			owner.showResult(PayResultView.errorIcon, "充值失败",
					orderInvalidMessage, "返回充值", new RetryPayAction(this));
			return;
		}

		try {
			UnionPayHelper.startPay(owner.getContext(), currentOrder, resultCallback);
		} catch (Exception e) {
			Log.i("sdk", "UnionPay ERROR!!!\n" + currentOrder);
			e.printStackTrace();
			// A launch failure is reported through the same result callback with code 201, so it
			// follows the normal result path.
			resultCallback.onResult(201, "打开银联支付失败！");
		}
	}
}
