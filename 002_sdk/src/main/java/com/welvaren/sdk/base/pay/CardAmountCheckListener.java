/*
 * Reacts to an amount option being checked or unchecked in the card form. Checking clears focus
 * from the card input and passes the input's tag and the button's Integer index to
 * RechargeDialog.access$1500. It then refreshes the amount label via access$2400. Unchecking gives
 * focus back to the card input.
 */
package com.welvaren.sdk.base.pay;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

class CardAmountCheckListener implements CompoundButton.OnCheckedChangeListener {
		final RechargeDialog owner;
		final EditText cardInput;
		final TextView amountLabel;
		final String[] amounts;
		
		CardAmountCheckListener(RechargeDialog owner,
				EditText cardInput, TextView amountLabel,
				String[] amounts) {
			this.owner = owner;
			this.cardInput = cardInput;
			this.amountLabel = amountLabel;
			this.amounts = amounts;
		}

		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				this.cardInput.clearFocus();
				RechargeDialog.access$1500(
						this.owner, (String) this.cardInput.getTag(),
						((Integer) buttonView.getTag())
								.intValue());
				if (this.amountLabel != null) {
					// The label's tag holds an AmountPicker or nothing; with no picker, the
					// amounts given at construction supply the values instead.
					AmountPicker picker = (AmountPicker) this.amountLabel
							.getTag();
					this.amountLabel.setText(RechargeDialog.access$2400(this.owner,
							picker == null ? this.amounts
									: picker.getValues(),
									this.owner.fixedAmount, ((Integer) buttonView
									.getTag()).intValue()));
				}
				return;
			}
			// Reached only when the option was unchecked.
			this.cardInput.requestFocus();
		}
	}
