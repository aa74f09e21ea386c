package com.welvaren.sdk.base.pay2;

import com.welvaren.sdk.base.util.StringUtils;

class CoinBalanceCallback extends BalanceCallback {

	CoinBalanceCallback(PaymentView host) {
		super(host);
	}

	@Override
	void onError(int errorCode, String errorMessage) {
		host.mobileCoinPanel.showFetchStatus("手游币余额", ExchangeView.STATE_RETRY);
		host.mobileCoinPanel.submitButton.setLabel("获取余额失败");
	}

	@Override
	void onResult(Object result) {
		final String data = (String) result;
		int amount = StringUtils.toInt(data, 0);
		host.mobileCoinPanel.showAmount("手游币余额", amount);
		
		if (amount == 0 || (host.payChannel.code > 0 && host.payChannel.code > amount)) {
			host.mobileCoinPanel.submitButton.setLabel("手游币余额不足");
		}
		else {
			host.mobileCoinPanel.submitButton.setActive(true);
			host.mobileCoinPanel.submitButton.setLabel("立即充值");
		}
	}
}
