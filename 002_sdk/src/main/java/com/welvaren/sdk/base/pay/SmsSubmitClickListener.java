package com.welvaren.sdk.base.pay;

import android.view.View;
import android.widget.Toast;

import com.welvaren.sdk.Analytics;
import com.welvaren.sdk.ErrorReporter;
import com.welvaren.sdk.pay.PayTypeInfo;

class SmsSubmitClickListener implements View.OnClickListener {
    final RechargeDialog dialog;
    final AmountPicker holder;
    final String[] amounts;
    int currentSuggestAmount = 0;

    SmsSubmitClickListener(RechargeDialog dialog, AmountPicker holder, String[] amounts) {
        this.dialog = dialog;
        this.holder = holder;
        this.amounts = amounts;
    }

    @Override
    public void onClick(View v) {
        dialog.toggleSoftInput(dialog.context, dialog.inputView, false);

        String payType = (String) v.getTag();

        String channelCode = PayTypeInfo.getChannelCode(payType);
        Analytics.onEvent(dialog.context, "pay", "pay_click_submit_" + channelCode, "");

        String amountInputValue;
        String displayAmount = "10";
        //自动匹配的充值金额
        int index = holder.getSelectedIndex();

        if (!dialog.hasFixedAmount) {
            if (index < 0) {
                amountInputValue = "10";
            } else {
                amountInputValue = amounts[index];
                displayAmount = amounts[index];
            }
        } else {
            amountInputValue = dialog.fixedAmount + "";
            displayAmount = amountInputValue;

            if ((index >= 0) && (index < amounts.length)) {
                displayAmount = amounts[index];
            }
        }

        // 从字符串获取金额并计算真实支付金额
        float floatAmount;
        try {
            floatAmount = Float.valueOf(amountInputValue);
            if (floatAmount < 1) {
                floatAmount = 1;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ErrorReporter.report(e);
            Toast.makeText(dialog.context, "充值金额有误", Toast.LENGTH_SHORT).show();
            return;
        }

        String amount = "" + ((floatAmount > 9999) ? 9999 : floatAmount);

        dialog.showSmsConfirm(amount, payType, "", displayAmount);
    }
}
