package com.welvaren.sdk.base.pay;

import android.content.DialogInterface;

import com.welvaren.sdk.Analytics;

class ConfirmOkListener implements DialogInterface.OnClickListener {
    final RechargeDialog dialog;
    final String payType;
    final String tag;
    final String amount;
    final String extraA;
    final String extraB;

    ConfirmOkListener(RechargeDialog dialog, String payType, String tag, String amount, String extraA, String extraB) {
        this.dialog = dialog;
        this.payType = payType;
        this.tag = tag;
        this.amount = amount;
        this.extraA = extraA;
        this.extraB = extraB;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Analytics.onEvent(dialog.context, "pay", "pay_" + payType + "_confirm_click_1", "");

        Analytics.onEvent(dialog.context, "pay", "pay_get_order_" + payType, "");
        final ProgressDialog2 progressDialog = new ProgressDialog2(this.dialog, dialog.context);
        progressDialog.setMessage("正在生成订单...");
        OrderCheckTask orderChecker = new OrderCheckTask(this, progressDialog);
        SmsCountdownTask countdown = new SmsCountdownTask(this, progressDialog, orderChecker);

        SmsSendTask smsSender = new SmsSendTask(this, progressDialog, countdown, orderChecker);
        progressDialog.cancelButton.setOnClickListener(new CancelOrderClickListener(this, smsSender, progressDialog, orderChecker, countdown));
        smsSender.execute(new String[] { this.amount, this.tag, this.extraA, this.extraB });
        progressDialog.show();
    }
}
