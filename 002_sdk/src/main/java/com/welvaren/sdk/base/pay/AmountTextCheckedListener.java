package com.welvaren.sdk.base.pay;

import android.widget.CompoundButton;
import android.widget.TextView;

class AmountTextCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final RechargeDialog dialog;
    final TextView amountLabel;
    final String[] amounts;

    AmountTextCheckedListener(RechargeDialog dialog, TextView amountLabel, String[] amounts) {
        this.dialog = dialog;
        this.amountLabel = amountLabel;
        this.amounts = amounts;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked && this.amountLabel != null) {
            AmountPicker picker = (AmountPicker) this.amountLabel.getTag();
            String[] amountArr = (picker == null) ? this.amounts : picker.getAmounts();
            String recharge = dialog.getAmountText(amountArr, dialog.fixedAmount, ((Integer) compoundButton.getTag()).intValue());
            this.amountLabel.setText(recharge);
        }
    }
}
