/*
 * Confirm handler that calls resumePayment on the owner held by its PayOrderCallback.
 */
package com.welvaren.sdk.base.pay2;

class RetryPayAction implements PayCallback {
	final PayOrderCallback owner;

	RetryPayAction(PayOrderCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		owner.owner.resumePayment();
	}
}
