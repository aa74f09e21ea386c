/*
 * Reconfigures the card-recharge form when a card-brand button becomes checked. The button's tag
 * is an Object array whose first element is the brand index. That index picks the brand name for
 * the tip and one of three pay options, though type "20" always uses the fourth. The chosen
 * payType string is set as a tag on the amount input and the submit button, where
 * SubmitPayClickListener reads it back. The amount picker is rebuilt only when it was last set up
 * for a different option, tracked by storing the PayType in the picker view's tag.
 */
package com.welvaren.sdk.base.pay;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.sdk.pay.PayType;
import com.welvaren.sdk.pay.PayTypeInfo;

import java.util.ArrayList;

	class RechargeCardCheckListener implements CompoundButton.OnCheckedChangeListener {
		final RechargeDialog owner;
	    final String type;
		final ArrayList names;
		final LinearLayout container;
		final Button submitButton;
		final LinearLayout inputLayout;
		final PayType payOptionA;
		final PayType payOptionB;
		final PayType payOptionC;
		final PayType payOptionD;
		final EditText amountInput;
		final TextView hintView;
		final AmountPicker amountPicker;
		final Context context;
		final TextView amountLabel;
		
		RechargeCardCheckListener(RechargeDialog owner,
				String type, ArrayList names,
				LinearLayout container, Button submitButton, 
				LinearLayout inputLayout, PayType payOptionA, PayType payOptionB,
				PayType payOptionC, PayType payOptionD,
				EditText amountInput, TextView hintView, AmountPicker amountPicker,
				Context context, TextView amountLabel) {
			this.owner = owner;
			this.type = type;
			this.names = names;
			this.container = container;
			this.submitButton = submitButton;
			this.inputLayout = inputLayout;
			this.payOptionA = payOptionA;
			this.payOptionB = payOptionB;
			this.payOptionC = payOptionC;
			this.payOptionD = payOptionD;
			this.amountInput = amountInput;
			this.hintView = hintView;
			this.amountPicker = amountPicker;
			this.context = context;
			this.amountLabel = amountLabel;
		}

		public void onCheckedChanged(
				CompoundButton buttonView,
				boolean isChecked) {
			if (!isChecked) {
				return;
			}
			Object[] tagValues = (Object[]) buttonView
					.getTag();
			// tagValues[0] must be an Integer; it also indexes names, so it must be within that
			// list's range.
			int checkedIndex = ((Integer) tagValues[0]).intValue();
			RechargeDialog.access$2700(this.owner, this.type,
					checkedIndex);

			this.owner.rechargeView.setTip("您正在使用", (String)names.get(checkedIndex) +
					"充值卡", "进行充值");
			// The container is emptied and refilled with inputLayout, so only the card form shows,
			// with submit re-enabled.
			this.container.removeAllViews();
			this.submitButton.setEnabled(true);
			this.submitButton.setText("确定充值");
			this.container.addView(this.inputLayout);
			PayType payOption;
			// Index 0 maps to option A and 1 to B; any other index, such as 2 or 5, maps to C.
			if (checkedIndex == 0) {
			    payOption = this.payOptionA;
			} else if (checkedIndex == 1) {
			    payOption = this.payOptionB;
			} else {
			    payOption = this.payOptionC;
			}
			// This override runs after the index choice, so type "20" ignores which brand index
			// was checked.
			if ("20".equalsIgnoreCase(this.type)){
			    payOption = this.payOptionD;
			}
			this.amountInput.setTag(payOption.payType);
			String hint = PayTypeInfo.emptyValue(payOption.payType);
            this.hintView.setText(hint);
            // A null or whitespace-only hint hides the hint view instead of showing an empty line.
            if(hint == null || hint.trim().length() == 0){
                this.hintView.setVisibility(View.GONE);
            }else{
                this.hintView.setVisibility(View.VISIBLE);
            }

			// This is a reference comparison against the last PayType applied, so re-checking the
			// same brand keeps the amount the user had picked.
			if (this.amountPicker.view.getTag() != payOption) {
				String[] allowAmounts = payOption.splitAllowMoney(
						"10|20|30|50|100|200|300|5000");
				int index = owner.getDefaultAmountIndex(payOption.payType);
				this.amountPicker.setValues(allowAmounts, index);
				// Variable mode swaps slot 0 for the picker. Fixed mode removes the first three
				// children and rebuilds them as a fixed-amount view, the amount label and the
				// picker, so inputLayout needs at least three children.
				if (!owner.isFixedAmount) {
					this.inputLayout.removeViewAt(0);
					this.inputLayout.addView(this.amountPicker.view, 0);
				} else {
					this.inputLayout.removeViewAt(0);
					this.inputLayout.removeViewAt(0);
					this.inputLayout.removeViewAt(0);
					this.inputLayout.addView(RechargeDialog.access$2300(owner, this.context,
							owner.fixedAmount + "", 0, 10), 0);
					this.inputLayout.addView(this.amountLabel, 1);
					this.amountLabel.setText(RechargeDialog.access$2400(owner, allowAmounts, owner.fixedAmount, index));
					this.inputLayout.addView(this.amountPicker.view, 2);

				}

				this.amountPicker.view.setTag(payOption);
			}

			this.submitButton.setTag(payOption.payType);

	        // The service phone changes only for a non-blank payPhone; otherwise the previously
	        // shown number stays.
	        if(payOption != null && payOption.payPhone != null && payOption.payPhone.trim().length() > 0){
	            this.owner.rechargeView.setServicePhone(payOption.payPhone);
	        }
		}
	}
