package com.welvaren.sdk.base.pay2;

import android.widget.Toast;

import com.welvaren.sdk.Analytics;
import com.welvaren.sdk.base.util.StringUtils;

class RechargeCallback extends OrderCallbackBase {

	final PaymentView host5;
	final String payType;
	final long startTime;
	RechargeCallback(PaymentView host5, String payType, long startTime) {
		super(host5);
		this.host5 = host5;
		this.payType = payType;
		this.startTime = startTime;
	}

	@Override
	void onError(int errorCode, String errorMessage) {
		host5.dismissMessage();
		Analytics.onEvent(host5.getContext(), "pay", "get_order_0_t_" + payType, "" + (System.currentTimeMillis() - startTime));
		Toast.makeText(host5.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
	}

	@Override
	void onResult(Object result) {
		final String data = (String) result;
		host5.showMessageFor("正在打开支付宝...", 2000);

		final PayResultListener listener = new PayResultListener(this);

		Analytics.onEvent(host5.getContext(), "pay", "get_order_1_t_" + payType, "" + (System.currentTimeMillis() - startTime));
		Analytics.onEvent(host5.getContext(), "pay", "start_" + payType, "");

		String invalid = host5.extractOrderError(data);
		if (StringUtils.isNotEmpty(invalid)) {
			host5.dismissMessage();
			host5.showResult(
				PayResultView.errorIcon, 
				"充值失败", 
				invalid, 
				"返回充值", 
				new RechargeAbortAction(this)
			);
		}
		else {
			host5.payManager.pay(data, listener, false);
		}
	}
}
