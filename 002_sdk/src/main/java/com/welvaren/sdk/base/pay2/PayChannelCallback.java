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
			int productIndex, 
			int messageIndex) {
		// create pay info
		PayInfo payInfo = new PayInfo(host);
		payInfo.title = payType.payType;
		payInfo.message = "";
		payInfo.channel = host.payChannel.name;
		payInfo.index = "" + productIndex;
		payInfo.extra = "" + messageIndex;
		
		// send to recharge pipeline
		host.handleSubmit(caller, payInfo);
	}
}
