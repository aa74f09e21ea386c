/*
 * Confirm handler that closes the pay dialog through the static PayDialog.dismiss call.
 */
package com.welvaren.sdk.base.pay2;

class ReturnToGameAction implements PayCallback {
	final PayResultCallback owner;

	ReturnToGameAction(PayResultCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		PayDialog.dismiss();
	}
}
