package com.welvaren.sdk.base.pay2;

import android.widget.Toast;

import com.welvaren.sdk.Analytics;
import com.welvaren.sdk.base.util.StringUtils;

class RechargeCallback extends OrderCallbackBase {

	final String payType;
	final long startTime;
	RechargeCallback(PaymentView host, String payType, long startTime) {
		super(host);
		this.payType = payType;
		this.startTime = startTime;
	}

	@Override
	void onError(int errorCode, String errorMessage) {
		host.dismissMessage();
		Analytics.onEvent(host.getContext(), "pay", "get_order_0_t_" + payType, "" + (System.currentTimeMillis() - startTime));
		Toast.makeText(host.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
	}

	@Override
	void onResult(Object result) {
		final String data = (String) result;
		host.showMessageFor("正在打开支付宝...", 2000);

		final PayResultListener listener = new PayResultListener(this);

		Analytics.onEvent(host.getContext(), "pay", "get_order_1_t_" + payType, "" + (System.currentTimeMillis() - startTime));
		Analytics.onEvent(host.getContext(), "pay", "start_" + payType, "");

		String invalid = host.extractOrderError(data);
		if (StringUtils.isNotEmpty(invalid)) {
			host.dismissMessage();
			host.showResult(
				PayResultView.errorIcon, 
				"充值失败", 
				invalid, 
				"返回充值", 
				new RechargeAbortAction(this)
			);
		}
		else {
			host.payManager.pay(data, listener, false);
		}
	}
}
