/*
 * On click, sends the user back to the payment step of the dialog reached through the SmsCallback.
 */
package com.welvaren.sdk.base.pay;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final SmsCallback owner;

    RetryClickListener(SmsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.dialog.returnToPay();
    }
}
