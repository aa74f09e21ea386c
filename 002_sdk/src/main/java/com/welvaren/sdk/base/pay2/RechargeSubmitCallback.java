package com.welvaren.sdk.base.pay2;

import com.welvaren.sdk.pay.PayType;

/** 充值面板的提交：payMoney 充值金额，selectMoney 在金额列表上选的金额（没选为 0） */
interface RechargeSubmitCallback {
	void onRechargeRequested(RechargeBaseView caller, PayType payType, int payMoney, int selectMoney);
}
