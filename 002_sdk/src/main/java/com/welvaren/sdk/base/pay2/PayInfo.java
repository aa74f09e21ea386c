package com.welvaren.sdk.base.pay2;

class PayInfo {

	final PaymentView host;
	PayInfo(PaymentView host) {
		this.host = host;
	}
	String payType;
	String subType;
	String callbackInfo;
	String payMoney;
	String selectMoney;
}
