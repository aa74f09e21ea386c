package com.welvaren.sdk.base.pay;

import android.content.DialogInterface;

import com.welvaren.sdk.Analytics;

class ConfirmCancelListener implements DialogInterface.OnClickListener {
    final RechargeDialog dialog;
    final String payType;

    ConfirmCancelListener(RechargeDialog dialog, String payType) {
        this.dialog = dialog;
        this.payType = payType;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Analytics.onEvent(dialog.context, "pay", "pay_" + payType + "_confirm_click_0", "");
    }
}
