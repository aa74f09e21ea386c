package com.welvaren.sdk.base.pay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.welvaren.sdk.Analytics;
import com.welvaren.sdk.ErrorReporter;
import com.welvaren.sdk.pay.PayTypeInfo;
import com.welvaren.sdk.pay.SmsPermissionUtils;

class SubmitClickListener implements View.OnClickListener {
    final RechargeDialog dialog;
    final AmountPicker amountHolder;
    final EditText amountField;
    final String[] amounts;

    SubmitClickListener(RechargeDialog dialog, AmountPicker amountHolder, EditText amountField, String[] amounts) {
        this.dialog = dialog;
        this.amountHolder = amountHolder;
        this.amountField = amountField;
        this.amounts = amounts;
    }

    @Override
    public void onClick(View v) {
        String payType = (String) v.getTag();

        String channelCode = PayTypeInfo.getChannelCode(payType);
        Analytics.onEvent(dialog.context, "pay", "pay_click_submit_" + channelCode, "");

        dialog.toggleSoftInput(dialog.context, dialog.inputView, false);

        String amount;
        String amountInputValue;
        float floatAmount = 0;
        String displayAmount = "10";
        //自动匹配的充值金额
        int index = amountHolder.getSelectedIndex();

        if (!dialog.hasFixedAmount) {
            if (index < 0) {
                amountInputValue = "" + amountField.getText().toString();
                if (amountInputValue.trim().length() == 0) {
                    Toast.makeText(dialog.context, "请输入充值金额", Toast.LENGTH_SHORT).show();
                    amountField.requestFocus();
                    return;
                } else {
                    try {
                        floatAmount = Float.valueOf(amountInputValue);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        ErrorReporter.report(e);
                        Toast.makeText(dialog.context, "输入充值金额有误", Toast.LENGTH_SHORT).show();
                        amountField.requestFocus();
                        return;
                    }

                    if (floatAmount < 1) {
                        Toast.makeText(dialog.context, "充值金额不能小于 1", Toast.LENGTH_SHORT).show();
                        amountField.requestFocus();
                        return;
                    }
                }
            } else {
                amountInputValue = amounts[index];
                displayAmount = amounts[index];
            }
        } else {
            amountInputValue = dialog.fixedAmount + "";

            if ((index >= 0) && (index < amounts.length)) {
                displayAmount = amounts[index];
            } else {
                displayAmount = amountInputValue;
            }
        }

        // 从字符串获取金额并计算真实支付金额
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

        amount = "" + ((floatAmount > 9999) ? 9999 : floatAmount);

        if ("52".equalsIgnoreCase(payType)){
            if (dialog.payHandler.isAvailable()) {
                final Button btn = (Button) v;
                btn.setEnabled(false);
                btn.setText("正在生成订单...");
                Analytics.onEvent(dialog.context, "pay", "pay_get_order_" + channelCode, "");
                new OrderGenerateTask(this, v, channelCode).execute(new String[]{amount, payType, ""});
            }
        }
        else if ("81".equalsIgnoreCase(payType)){
            boolean hasPass = SmsPermissionUtils.check(dialog.context, true);
            if (hasPass){
                final Button btn = (Button) v;
                btn.setEnabled(false);
                btn.setText("正在生成订单...");
                Analytics.onEvent(dialog.context, "pay", "pay_get_order_" + channelCode, "");
                new UnionOrderGenerateTask(this, v, channelCode).execute(new String[]{amount, payType, ""});
            }
        }
        else {
            Analytics.onEvent(dialog.context, "pay", "pay_get_order_" + channelCode, "");
            String payData = dialog.buildPayData(amount, payType, "", displayAmount);
            Analytics.onEvent(dialog.context, "pay", "pay_start_pay_" + channelCode, "");
            dialog.startPay(payData);
            dialog.payStarted = true;
        }

    }
}
