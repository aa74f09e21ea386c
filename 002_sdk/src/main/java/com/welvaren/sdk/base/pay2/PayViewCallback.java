package com.welvaren.sdk.base.pay2;

interface PayViewCallback {

	void showMessage(String msg);
	void showPayWeb(String url, String payType, String postData);
	void showMessageFor(String msg, int timeout);
	void showToast(String msg);
	void dismissMessage();
}
