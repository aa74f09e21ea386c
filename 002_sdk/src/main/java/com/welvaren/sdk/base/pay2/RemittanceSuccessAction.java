package com.welvaren.sdk.base.pay2;

class RemittanceSuccessAction implements PayCallback {

	final RemittanceCallback parent;
	RemittanceSuccessAction(RemittanceCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onConfirm() {
		PayDialog.dismiss();
	}
}
