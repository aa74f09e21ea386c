package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.view.View;

import com.welvaren.sdk.pay.PayGroup;
import com.welvaren.sdk.pay.PayStatusInfo;

/** 短信充值：只能选金额列表上的金额（游戏指定了金额也要选），金额由 PaymentView 检查 */
class SmsPayPanel extends RechargeBaseView {

	SmsPayPanel(Context context) {
		super(context);
		otherAmountInput.getView().setVisibility(View.GONE);
	}

	@Override
	void applyOption(PayGroup group, PayStatusInfo status) {
		super.applyOption(group, status);
		amountLabel.setVisibility(View.VISIBLE);
		amountGrid.getView().setVisibility(View.VISIBLE);
	}

	@Override
	void submit() {
		request();
	}
}
