/*
 * Confirm handler that calls resumePayment directly on the owning WxPayCallback's payPanel.
 */
package com.welvaren.sdk.base.pay2;

class WxRetryPayAction implements PayCallback {
	final WxPayCallback owner;

	WxRetryPayAction(WxPayCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		owner.payPanel.resumePayment();
	}
}
