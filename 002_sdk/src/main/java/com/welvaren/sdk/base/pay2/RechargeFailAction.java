package com.welvaren.sdk.base.pay2;

class RechargeFailAction implements PayCallback {

	final PayResultListener parent;
	RechargeFailAction(PayResultListener parent) {
		this.parent = parent;
	}

	@Override
	public void onConfirm() {
		parent.parent.host.resumePayment();
	}
}
