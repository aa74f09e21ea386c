package com.welvaren.sdk.base.pay2;

import android.content.Context;

class BalanceRetryTask extends ExchangeView {

	final PaymentView host;
	BalanceRetryTask(PaymentView host, Context context) {
		super(context);
		this.host = host;
	}

	@Override
	void refreshTip() {
		host.refreshMobileCoin();
	}
}
