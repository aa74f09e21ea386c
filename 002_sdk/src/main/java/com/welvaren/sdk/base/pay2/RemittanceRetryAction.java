package com.welvaren.sdk.base.pay2;

class RemittanceRetryAction implements PayCallback {

	final RemittanceCallback parent;
	RemittanceRetryAction(RemittanceCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onConfirm() {
		parent.host.showTransferPanel(
			parent.host.payOrder, 
			parent.host.payChannel, 
			parent.host.MODE_EDIT
		);
	}
}
