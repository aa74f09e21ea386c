/*
 * Confirm handler that resumes payment on the panel reached through its owning PayResultCallback.
 */
package com.welvaren.sdk.base.pay2;

class ReRechargeAction implements PayCallback {
	final PayResultCallback owner;

	ReRechargeAction(PayResultCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		owner.panel.owner.resumePayment();
	}
}
