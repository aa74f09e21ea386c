/*
 * Confirm handler that, like ReRechargeAction, calls resumePayment through the owning
 * PayResultCallback's panel.
 */
package com.welvaren.sdk.base.pay2;

class RechargeRetryAction implements PayCallback {
	final PayResultCallback owner;

	RechargeRetryAction(PayResultCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		owner.panel.owner.resumePayment();
	}
}
