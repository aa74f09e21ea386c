package com.welvaren.sdk.base.pay2;

/** 汇款信息 */
class PayerInfo {
	String payer;
	String contact;
	String payMoney;
	String payBank;
	String payTime;
}
