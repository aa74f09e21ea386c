package com.welvaren.sdk.base.pay2;

class PayInfo {

	final PaymentView host;
	PayInfo(PaymentView host) {
		this.host = host;
	}
	String title;
	String message;
	String channel;
	String index;
	String extra;
}
