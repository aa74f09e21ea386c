package com.welvaren.sdk.base.pay;

import android.content.DialogInterface;

class RechargeDismissListener implements DialogInterface.OnDismissListener {
    final RechargeDialog dialog;

    RechargeDismissListener(RechargeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog.onDialogDismissed();
    }

}
