package com.welvaren.sdk.base.pay2;

class PayOption {

	final PaymentView host;
	String payType;
	String title;
	String message;
	String url;
	PayOption(PaymentView host) {
		this.host = host;
	}

}
