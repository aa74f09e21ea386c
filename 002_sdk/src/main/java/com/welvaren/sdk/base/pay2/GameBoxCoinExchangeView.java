package com.welvaren.sdk.base.pay2;

import android.content.Context;

class GameBoxCoinExchangeView extends ExchangeView {

	final PaymentView host;
	GameBoxCoinExchangeView(PaymentView host, Context context) {
		super(context);
		this.host = host;
	}

	@Override
	void refreshTip() {
		host.refreshGameBoxCoin();
	}
}
