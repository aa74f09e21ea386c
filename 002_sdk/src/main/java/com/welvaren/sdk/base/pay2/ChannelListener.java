package com.welvaren.sdk.base.pay2;

/** 转账视图的提交回调 */
interface ChannelListener {
	void onSubmit(PayerInfo payer);
}
