package com.welvaren.sdk.base.pay2;

class RemittanceCloseAction implements PayCallback {

	final RemittanceCallback parent;
	RemittanceCloseAction(RemittanceCallback parent) {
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
