package com.welvaren.sdk.base.pay2;

/** 结果页按钮的动作 */
interface PayCallback {
	void onConfirm();
}
