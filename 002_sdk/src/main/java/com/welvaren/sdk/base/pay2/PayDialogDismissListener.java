/*
 * Wraps the listener passed to PayDialog.show(): every dismissal first clears the static
 * InputView.lastFocused and then forwards to that listener when one was given.
 */
package com.welvaren.sdk.base.pay2;

import android.content.DialogInterface;

final class PayDialogDismissListener implements DialogInterface.OnDismissListener {
    final DialogInterface.OnDismissListener gameListener;

    PayDialogDismissListener(DialogInterface.OnDismissListener gameListener) {
        this.gameListener = gameListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        InputView.lastFocused = null;
        if (gameListener != null) {
            gameListener.onDismiss(dialog);
        }
    }
}
