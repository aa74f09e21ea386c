package com.welvaren.sdk.base.pay2;

class RefreshAction implements PayCallback {

	final PaymentView host;
	RefreshAction(PaymentView host) {
		this.host = host;
	}

	@Override
	public void onConfirm() {
		host.showSmsPayPanel(host.payOrder, host.payChannel);
	}
}
