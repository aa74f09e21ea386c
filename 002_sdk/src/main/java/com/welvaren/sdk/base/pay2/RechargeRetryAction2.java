package com.welvaren.sdk.base.pay2;

class RechargeRetryAction2 implements PayCallback {

	final PayResultListener parent;
	RechargeRetryAction2(PayResultListener parent) {
		this.parent = parent;
	}

	@Override
	public void onConfirm() {
		parent.parent.host5.resumePayment();
	}
}
