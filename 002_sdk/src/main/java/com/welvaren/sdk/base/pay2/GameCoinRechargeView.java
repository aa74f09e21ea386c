package com.welvaren.sdk.base.pay2;

import android.content.Context;

/** 支付宝、财付通、银联、微信：选金额或输入其他金额 */
class GameCoinRechargeView extends RechargeBaseView {

	GameCoinRechargeView(Context context) {
		super(context);
	}
}
