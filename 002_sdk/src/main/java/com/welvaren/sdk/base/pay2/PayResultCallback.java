/*
 * Turns a payment status code for one order into what the user sees. Code 200 shows a success
 * result with a return-to-game action, 201 a failure result with a retry action, 202 only a short
 * toast when the message is non-empty, and any other code a failure result that carries the
 * message.
 */
package com.welvaren.sdk.base.pay2;

import android.widget.Toast;

import com.welvaren.sdk.DebugLog;
import com.welvaren.sdk.base.util.StringUtils;
import com.welvaren.sdk.pay.PayResultListener;

class PayResultCallback implements PayResultListener {
	final PayOrderCallback panel;
	final String orderId;

	PayResultCallback(PayOrderCallback panel, String orderId) {
		this.panel = panel;
		this.orderId = orderId;
	}

	@Override
	public void onResult(int status, String result) {
		DebugLog.log(PaymentView.TAG, "on pay ret");
		switch (status) {
			case 200:
				panel.owner.showResult(PayResultView.succeedIcon, "充值成功",
									   "订单号：" + orderId, "返回游戏",
									   new ReturnToGameAction(this));
				break;
			case 201:
				panel.owner.showResult(PayResultView.errorIcon, "充值失败",
									   "订单号：" + orderId, "返回充值",
									   new RechargeRetryAction(this));
				break;
			case 202:
				if (StringUtils.isNotEmpty(result)) {
					Toast.makeText(panel.owner.getContext(), result, Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				// A null message is shown as empty text.
				panel.owner.showResult(PayResultView.errorIcon, "充值失败", result == null ? "" : result,
										"返回充值", new ReRechargeAction(this));
				break;
		}
	}
}
