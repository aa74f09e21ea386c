/*
 * Intercepts only the release of the back key on the pay dialog. The current panel gets the first
 * chance to handle it, and if it declines, an exit confirmation is shown instead.
 */
package com.welvaren.sdk.base.pay2;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class PayDialogKeyListener implements DialogInterface.OnKeyListener {

    long lastKeyTime = 0;

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // back key released
        boolean released = keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP;

        if (released) {

            boolean stop = false;

            if (PayDialog.content != null) {
                stop = PayDialog.content.handleBackPressed();
            }

            // Returning true consumes the release, so back does not close the cancelable dialog
            // directly.
            if (!stop) {
                PayDialog.showExitConfirm();
                return true;
            }
            return stop;
        }
        return false;
    }
}
