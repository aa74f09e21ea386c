package com.welvaren.sdk.base.pay2;

import com.welvaren.sdk.Analytics;

class SubmitCallback implements ChannelListener {

	final PaymentView host;
	SubmitCallback(PaymentView host) {
		this.host = host;
	}

	@Override
	public void onSubmit(PayerInfo payer) {
		Analytics.onEvent(host.getContext(), "pay", "c_submit_manual_edit", "");
		host.resetState();
		host.submitPayerInfo(payer);
	}
}
