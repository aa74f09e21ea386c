package com.welvaren.sdk.base.pay2;

import android.content.Context;

class MobileCoinExchangeView extends ExchangeView {

	final PaymentView host;
	MobileCoinExchangeView(PaymentView host, Context context) {
		super(context);
		this.host = host;
	}

	@Override
	void refreshTip() {
		host.refreshMobileCoin();
	}
}
