package com.welvaren.sdk.base.pay2;

import android.content.DialogInterface;

final class PayDialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        InputView.lastFocused = null;
    }
}
