package com.welvaren.sdk.base.pay2;

class RefreshAction implements PayCallback {

	final PaymentView host;
	RefreshAction(PaymentView host) {
		this.host = host;
	}

	@Override
	public void onAction() {
		host.showSmsPayPanel(host.payOrder, host.payChannel);
	}
}
