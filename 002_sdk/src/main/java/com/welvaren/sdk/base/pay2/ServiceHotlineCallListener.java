/*
 * Dials the service hotline shown on the PaymentView. The displayed text is reduced by
 * StringUtils.filterNumber, and the result is handed to PhoneUtils.call.
 */
package com.welvaren.sdk.base.pay2;

import android.view.View;

import com.welvaren.sdk.base.util.PhoneUtils;
import com.welvaren.sdk.base.util.StringUtils;

class ServiceHotlineCallListener implements View.OnClickListener {

    final PaymentView owner;

    ServiceHotlineCallListener(PaymentView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        String phone = owner.serviceHotlineView.textView.getText().toString();
        phone = StringUtils.filterNumber(phone);
        PhoneUtils.call(owner.getContext(), phone);
    }
}
