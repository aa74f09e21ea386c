/*
 * Confirm handler for the 200 success view that closes the pay dialog via PayDialog.dismiss.
 */
package com.welvaren.sdk.base.pay2;

class WxReturnToGameAction implements PayCallback {
	final WxPayResultCallback owner;

	WxReturnToGameAction(WxPayResultCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		PayDialog.dismiss();
	}
}
