/*
 * Confirm action for the 201 failure view, which calls resumePayment through owner.owner.payPanel.
 */
package com.welvaren.sdk.base.pay2;

class WxRechargeAgainAction implements PayCallback {
	final WxPayResultCallback owner;

	WxRechargeAgainAction(WxPayResultCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		owner.owner.payPanel.resumePayment();
	}
}
