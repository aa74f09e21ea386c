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
	public void showPayWeb(String url, String payType, String postData) {
		owner.showPayWeb(url, payType, postData);
	}

	/* message, how long to show it (ms) */
	@Override
	public void showMessageFor(String msg, int timeout) {
		owner.showLoadingDelayed(msg, timeout);
	}

	@Override
	public void showToast(String msg) {
		ToastUtil.show(owner.getContext(), msg);
	}

	@Override
	public void dismissMessage() {
		owner.hideLoading();
	}
}
