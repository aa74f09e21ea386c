package com.welvaren.sdk.base.pay2;

import com.welvaren.sdk.base.util.StringUtils;

class CoinBalanceCallback extends BalanceCallback {

	final PaymentView host3;
	CoinBalanceCallback(PaymentView host3) {
		super(host3);
		this.host3 = host3;
	}

	@Override
	void onError(int errorCode, String errorMessage) {
		host3.mobileCoinPanel.showFetchStatus("手游币余额", ExchangeView.STATE_RETRY);
		host3.mobileCoinPanel.submitButton.setLabel("获取余额失败");
	}

	@Override
	void onResult(Object result) {
		final String data = (String) result;
		int amount = StringUtils.toInt(data, 0);
		host3.mobileCoinPanel.showAmount("手游币余额", amount);
		
		if (amount == 0 || (host3.payChannel.code > 0 && host3.payChannel.code > amount)) {
			host3.mobileCoinPanel.submitButton.setLabel("手游币余额不足");
		}
		else {
			host3.mobileCoinPanel.submitButton.setActive(true);
			host3.mobileCoinPanel.submitButton.setLabel("立即充值");
		}
	}
}
