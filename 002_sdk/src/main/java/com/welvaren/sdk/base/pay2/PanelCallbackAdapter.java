package com.welvaren.sdk.base.pay2;

import com.welvaren.sdk.ToastUtil;

/** 充值视图的提示、网页和加载层交给 PayPanel */
class PanelCallbackAdapter implements PayViewCallback {
	final PayPanel owner;

	PanelCallbackAdapter(PayPanel owner) {
		this.owner = owner;
	}

	@Override
	public void showMessage(String msg) {
		owner.showLoadingText(msg);
	}

	/* url, pay type, POST body (null: GET) */
	@Override
	public void showTitledMessage(String title, String msg, String postData) {
		owner.showPayWeb(title, msg, postData);
	}

	/* message, how long to show it (ms) */
	@Override
	public void showMessageWithCode(String msg, int code) {
		owner.showLoadingDelayed(msg, code);
	}

	@Override
	public void showToast(String msg) {
		ToastUtil.show(owner.getContext(), msg);
	}

	@Override
	public void onConfirm() {
		owner.hideLoading();
	}
}
