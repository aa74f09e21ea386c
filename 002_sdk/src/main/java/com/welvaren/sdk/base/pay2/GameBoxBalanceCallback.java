package com.welvaren.sdk.base.pay2;

import com.welvaren.sdk.base.util.StringUtils;

class GameBoxBalanceCallback extends BalanceCallback {

	final PaymentView host4;
	GameBoxBalanceCallback(PaymentView host4) {
		super(host4);
		this.host4 = host4;
	}

	@Override
	void onError(int errorCode, String errorMessage) {
		host4.gameBoxCoinPanel.showFetchStatus("游戏盒游币余额", ExchangeView.STATE_RETRY);
		host4.gameBoxCoinPanel.submitButton.setLabel("获取余额失败");
	}

	@Override
	void onResult(Object result) {
		final String data = (String) result;
		int amount = StringUtils.toInt(data, 0);
		host4.gameBoxCoinPanel.showAmount("游戏盒游币余额", amount);
		
		if (amount == 0 || (host4.payChannel.code > 0 && host4.payChannel.code > amount)) {
			host4.gameBoxCoinPanel.submitButton.setLabel("4399游戏盒游币余额不足");
		}
		else {
			host4.gameBoxCoinPanel.submitButton.setActive(true);
			host4.gameBoxCoinPanel.submitButton.setLabel("立即充值");
		}
	}
}
