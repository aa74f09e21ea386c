package com.welvaren.sdk.base.pay2;

class AlipayRetryAction implements PayCallback {

	final PayResultListener parent;
	AlipayRetryAction(PayResultListener parent) {
		this.parent = parent;
	}

	@Override
	public void onConfirm() {
		parent.parent.host.resumePayment();
	}
}
