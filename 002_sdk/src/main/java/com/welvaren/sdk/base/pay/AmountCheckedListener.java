package com.welvaren.sdk.base.pay;

import android.widget.CompoundButton;
import android.widget.EditText;

class AmountCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final RechargeDialog dialog;
    final EditText amountInput;

    AmountCheckedListener(RechargeDialog dialog, EditText amountInput) {
        this.dialog = dialog;
        this.amountInput = amountInput;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            amountInput.clearFocus();
            amountInput.setText("");

            String payType = (String) amountInput.getTag();
            Integer index = (Integer) compoundButton.getTag();
            dialog.saveAmountIndex(payType, index);
        } else {
            amountInput.requestFocus();
        }
    }
}
