/*
 * Confirmation dialog opened on back: its cancel callback closes the whole pay dialog, its
 * continue callback resumes payment only while the result view is showing, and close does nothing.
 */
package com.welvaren.sdk.base.pay2;

import android.content.Context;

import com.welvaren.sdk.base.update.UpdateDialog;

final class PayExitDialog extends UpdateDialog {

    PayExitDialog(Context context) {
        super(context);
    }

    @Override
    public void onCancel() {
        PayDialog.dismiss();
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onContinue() {
        if (PayDialog.content != null && PayDialog.content.isResultShowing()) {
            PayDialog.content.resumePayment();
        }
    }
}
