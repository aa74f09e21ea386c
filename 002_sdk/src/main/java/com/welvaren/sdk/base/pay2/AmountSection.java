package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.view.View;

/** 游戏指定的充值金额，没有指定时隐藏 */
class AmountSection extends InfoLabel {

	AmountSection(Context context) {
		super(context);
	}

	void reset() {
		clear();
		getView().setVisibility(View.GONE);
	}

	void clear() {
		setText("");
	}

	@Override
	void setAmount(int amount) {
		super.setAmount(amount);
		getView().setVisibility(View.VISIBLE);
	}
}
