package com.welvaren.sdk.base.pay2;

import com.welvaren.sdk.base.util.StringUtils;

class GameBoxBalanceCallback extends BalanceCallback {

	GameBoxBalanceCallback(PaymentView host) {
		super(host);
	}

	@Override
	void onError(int errorCode, String errorMessage) {
		host.gameBoxCoinPanel.showFetchStatus("游戏盒游币余额", ExchangeView.STATE_RETRY);
		host.gameBoxCoinPanel.submitButton.setLabel("获取余额失败");
	}

	@Override
	void onResult(Object result) {
		final String data = (String) result;
		int amount = StringUtils.toInt(data, 0);
		host.gameBoxCoinPanel.showAmount("游戏盒游币余额", amount);
		
		if (amount == 0 || (host.payChannel.code > 0 && host.payChannel.code > amount)) {
			host.gameBoxCoinPanel.submitButton.setLabel("4399游戏盒游币余额不足");
		}
		else {
			host.gameBoxCoinPanel.submitButton.setActive(true);
			host.gameBoxCoinPanel.submitButton.setLabel("立即充值");
		}
	}
}
