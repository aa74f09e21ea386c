package com.welvaren.sdk.base.pay2;

interface PayViewCallback {

	void showMessage(String msg);
	void showTitledMessage(String title, String msg, String postData);
	void showMessageWithCode(String msg, int code);
	void showToast(String msg);
	void onConfirm();
}
