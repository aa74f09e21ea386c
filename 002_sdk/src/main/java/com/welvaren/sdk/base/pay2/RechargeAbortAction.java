package com.welvaren.sdk.base.pay2;

class RechargeAbortAction implements PayCallback {

	final RechargeCallback parent;
	RechargeAbortAction(RechargeCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onConfirm() {
		parent.host.resumePayment();
	}
}
