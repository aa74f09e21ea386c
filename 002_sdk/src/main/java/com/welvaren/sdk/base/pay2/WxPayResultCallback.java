/*
 * Turns a payment status code and message into UI on the owning WxPayCallback's payPanel: 200
 * shows a success view, 201 and unknown codes a failure view, and 202 only a toast. Each view's
 * confirm action keeps this callback so it can reach the panel again.
 */
package com.welvaren.sdk.base.pay2;

import android.widget.Toast;

import com.welvaren.sdk.DebugLog;
import com.welvaren.sdk.base.util.StringUtils;
import com.welvaren.sdk.pay.PayResultListener;

class WxPayResultCallback implements PayResultListener {
	final WxPayCallback owner;

	WxPayResultCallback(WxPayCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(int status, String result) {
		DebugLog.log(PaymentView.TAG, "on pay ret");
		switch (status) {
			case 200:
				owner.payPanel.showResult(PayResultView.succeedIcon, "充值成功", "订单号：" + result, "返回游戏",
											  new WxReturnToGameAction(this));
				break;
			case 201:
				// Concatenating with an empty string turns a null result into the text "null"
				// instead of failing.
				String msg = "" + result;
				owner.payPanel.showResult(PayResultView.errorIcon, "充值失败", msg, "返回充值",
											  new WxRechargeAgainAction(this));
				break;
			case 202:
				if (StringUtils.isNotEmpty(result)) {
					Toast.makeText(owner.payPanel.getContext(), result, Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				owner.payPanel.showResult(PayResultView.errorIcon, "充值失败", "" + result,
											  "返回充值", new WxCancelAction(this));
				break;
		}
	}
}
