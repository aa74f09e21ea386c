package com.welvaren.sdk.base.pay;

import android.content.Context;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welvaren.sdk.pay.PayType;

import java.util.ArrayList;

class PayTypeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final RechargeDialog dialog;
    final String channel;
    final ArrayList labels;
    final Button confirmButton;
    final LinearLayout amountContainer;
    final LinearLayout amountView;
    final ArrayList payItems;
    final EditText amountField;
    final AmountPicker holder;
    final Context context;

    PayTypeCheckedListener(RechargeDialog dialog, String channel, ArrayList labels, Button confirmButton, LinearLayout amountContainer, LinearLayout amountView, ArrayList payItems, EditText amountField, AmountPicker holder, Context context) {
        this.dialog = dialog;
        this.channel = channel;
        this.labels = labels;
        this.confirmButton = confirmButton;
        this.amountContainer = amountContainer;
        this.amountView = amountView;
        this.payItems = payItems;
        this.amountField = amountField;
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        int index = ((Integer) (((Object[]) buttonView.getTag())[0]));
        dialog.savePayTypeIndex(channel, index);
        dialog.tipView.showTip("您正在使用", "支付宝(" + labels.get(index) + ")", "进行充值");
        this.confirmButton.setEnabled(true);
        this.confirmButton.setText("确定充值");
        this.amountContainer.removeAllViews();
        this.amountContainer.addView(this.amountView);
        this.confirmButton.setTag(((PayType) this.payItems.get(index)).payType);
        this.amountField.setTag(((PayType) this.payItems.get(index)).payType);
        if (index != (((Integer) this.holder.payTypeIndex).intValue())) {
            String[] allowAmounts = ((PayType) this.payItems.get(index)).splitAllowMoney("10|20|30|50|100|200|300|5000");
            int amountIndex = dialog.getAmountIndex(((PayType) this.payItems.get(index)).payType);
            this.holder.setAmounts(allowAmounts, amountIndex);
            this.amountView.removeViewAt(0);
            if (!dialog.hasFixedAmount) {
                this.amountView.addView(this.holder.contentView, 0);
            } else {
                this.amountView.addView(dialog.createAmountView(this.context, dialog.fixedAmount + "", 0, 10), 0);
            }
            this.holder.payTypeIndex = Integer.valueOf(index);
            this.amountField.setOnFocusChangeListener(new AmountFocusListener(dialog, this.holder.amountGroup));
        }

        if ((this.payItems.get(index) != null) && (((PayType) this.payItems.get(index)).payPhone != null) && (((PayType) this.payItems.get(index)).payPhone.trim().length() > 0)) {
            dialog.tipView.showHint(((PayType) this.payItems.get(index)).payPhone);
        }
    }
}
