package com.welvaren.sdk.base.pay;

import android.content.DialogInterface;
import android.widget.Toast;

import com.welvaren.sdk.Analytics;

class SmsWarnConfirmListener implements DialogInterface.OnClickListener {
    final RechargeDialog dialog;

    SmsWarnConfirmListener(RechargeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Analytics.onEvent(dialog.context, "pay", "pay_sms_warn_click_1", "");
        dialog.selectPayTypes("32_33_34");
        Toast.makeText(dialog.context, "您正在使用短信充值...", Toast.LENGTH_SHORT).show();
        dialog.showSmsPay(dialog.smsPayInfo);
    }
}
