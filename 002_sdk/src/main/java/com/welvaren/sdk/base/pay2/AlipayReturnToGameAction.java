package com.welvaren.sdk.base.pay2;

class AlipayReturnToGameAction implements PayCallback {

	final PayResultListener parent;
	AlipayReturnToGameAction(PayResultListener parent) {
		this.parent = parent;
	}

	@Override
	public void onConfirm() {
		PayDialog.dismiss();
	}
}
