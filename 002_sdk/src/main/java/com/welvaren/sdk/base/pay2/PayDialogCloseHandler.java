/*
 * Shows PayDialog's exit confirmation on completion, but only while PayDialog.dialog is set.
 */
package com.welvaren.sdk.base.pay2;

final class PayDialogCloseHandler implements CompletionCallback {

    long lastTime = 0;

    @Override
    public void onCompleted() {
        if (PayDialog.dialog == null) {
            return;
        }
        PayDialog.showExitConfirm();
    }
}
