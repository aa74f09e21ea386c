package com.welvaren.sdk.base.pay2;

import com.welvaren.sdk.pay.PayType;

class PayChannelCallback implements RechargeSubmitCallback {

	final PaymentView host;
	PayChannelCallback(PaymentView host) {
		this.host = host;
	}

	@Override
	public void onRechargeRequested(
			RechargeBaseView caller, 
			PayType payType, 
			int payMoney, 
			int selectMoney) {
		// create pay info
		PayInfo payInfo = new PayInfo(host);
		payInfo.payType = payType.payType;
		payInfo.subType = "";
		payInfo.callbackInfo = host.payChannel.message;
		payInfo.payMoney = "" + payMoney;
		payInfo.selectMoney = "" + selectMoney;
		
		// send to recharge pipeline
		host.handleSubmit(caller, payInfo);
	}
}
