package com.welvaren.sdk.base.pay;

import android.content.DialogInterface;

import com.welvaren.sdk.Analytics;

class SmsWarnCancelListener implements DialogInterface.OnClickListener {
    final RechargeDialog dialog;

    SmsWarnCancelListener(RechargeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Analytics.onEvent(dialog.context, "pay", "pay_sms_warn_click_0", "");
        dialog.goBack();
    }
}
