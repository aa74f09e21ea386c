/*
 * Forwards clicks on the exchange amount label to ExchangeView.refreshTip through a stored
 * reference.
 */
package com.welvaren.sdk.base.pay2;

import android.view.View;

class ExchangeClickListener implements View.OnClickListener {
	//外部类（ExchangeView）引用 
	final ExchangeView exchangeView;

	ExchangeClickListener(ExchangeView view) {
		this.exchangeView = view;
	}

	@Override
	public void onClick(View v) {
		this.exchangeView.refreshTip();
	}
}
