/*
 * On confirm, feeds the same payInfo back through setPayInfo of the ListLoadCallback's owner.
 */
package com.welvaren.sdk.base.pay2;

class RetryCallback implements PayCallback {
	final ListLoadCallback owner;
	
	RetryCallback(ListLoadCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		owner.owner.setPayInfo(owner.owner.payInfo);
	}
}
