package com.welvaren.sdk.base.pay2;

class ReturnToGameAction2 implements PayCallback {

	final PayResultListener parent;
	ReturnToGameAction2(PayResultListener parent) {
		this.parent = parent;
	}

	@Override
	public void onConfirm() {
		PayDialog.dismiss();
	}
}
