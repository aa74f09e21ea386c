/*
 * Confirm handler for WxPayResultCallback's fallback failure view, resuming payment on the owning
 * payPanel.
 */
package com.welvaren.sdk.base.pay2;

class WxCancelAction implements PayCallback {
	final WxPayResultCallback owner;

	WxCancelAction(WxPayResultCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		owner.owner.payPanel.resumePayment();
	}
}
