package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.view.View;

import com.welvaren.sdk.ToastUtil;
import com.welvaren.sdk.pay.PayType;

/** 充值卡（手机充值卡、一卡通）：选面额（游戏指定了金额就用它），输入卡号和密码 */
class CardRechargeView extends RechargeBaseView {
	/** 各卡的 卡号位数/密码位数（见 FaqView 的说明），31 手机充值卡为三家运营商的卡 */
	static final String[][] CARD_FORMATS = {{"28", "17/18 10/8 16/17"}, {"30", "15/19"}, {"41", "19/18"}, {"20", "16/16"}};

	CardRechargeView(Context context) {
		super(context);
		otherAmountInput.getView().setVisibility(View.GONE);
		inputRow.setVisibility(View.VISIBLE);
	}

	static boolean isCardValid(String payType, String card, String password) {
		String formats = " ";
		for (int i = 0; i < CARD_FORMATS.length; i++) {
			if (CARD_FORMATS[i][0].equals(payType) || ("31".equals(payType) && !"20".equals(CARD_FORMATS[i][0]))) {
				formats += CARD_FORMATS[i][1] + " ";
			}
		}
		return formats.contains(" " + card.length() + "/" + password.length() + " ");
	}

	@Override
	void submit() {
		PayType type = (PayType) tabBar.getItems().get(tabBar.getSelectedIndex());
		if (!isCardValid(type.payType, cardNumberInput.getText(), cardPasswordInput.getText())) {
			ToastUtil.show(getContext(), "卡号或密码位数不对，请核对");
			return;
		}
		super.submit();
	}
}
