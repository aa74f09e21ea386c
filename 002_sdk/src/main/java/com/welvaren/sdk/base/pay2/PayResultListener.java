package com.welvaren.sdk.base.pay2;

import android.widget.Toast;

import com.welvaren.sdk.DebugLog;
import com.welvaren.sdk.base.util.StringUtils;

class PayResultListener implements com.welvaren.sdk.pay.PayResultListener {

	final RechargeCallback parent;
	PayResultListener(RechargeCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(int retCode, String message) {
		DebugLog.log(PaymentView.TAG, "on pay ret");
		if (message == null) {
			message = "";
		}
		switch (retCode) {
		case 200:
			parent.host.showResult(PayResultView.succeedIcon, "充值成功", "" + message, "返回游戏", new AlipayReturnToGameAction(this));
			break;
		case 201:
			parent.host.showResult(PayResultView.errorIcon, "充值失败", "" + message, "返回充值", new AlipayRetryAction(this));
			break;
		case 202:
			if (StringUtils.isNotEmpty(message)) {
				Toast.makeText(parent.host.getContext(), message, Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			parent.host.showResult(PayResultView.warningIcon, "充值失败", "" + message, "返回充值", new RechargeFailAction(this));
			break;
		}
	}
}
