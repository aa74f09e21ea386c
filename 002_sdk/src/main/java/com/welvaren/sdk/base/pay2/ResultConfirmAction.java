package com.welvaren.sdk.base.pay2;

/** 网页充值结果页的按钮：成功关闭充值，否则回到充值面板 */
class ResultConfirmAction implements PayCallback {
	final PayPanel owner;
	final boolean success;

	ResultConfirmAction(PayPanel owner, boolean success) {
		this.owner = owner;
		this.success = success;
	}

	@Override
	public void onConfirm() {
		if (success) {
			PayDialog.dismiss();
		} else {
			owner.resumePayment();
		}
	}
}
