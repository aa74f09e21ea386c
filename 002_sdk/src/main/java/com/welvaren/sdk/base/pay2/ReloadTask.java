package com.welvaren.sdk.base.pay2;

import android.content.Context;

class ReloadTask extends ExchangeView {

	final PaymentView host;
	ReloadTask(PaymentView host, Context context) {
		super(context);
		this.host = host;
	}

	@Override
	void refreshTip() {
		host.refreshGameBoxCoin();
	}
}
