package com.welvaren.sdk.base.pay;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

class CardTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
		final RechargeDialog owner;
		final EditText cardInput;
		final TextView hintView;
		final String[] cardTypes;
		
		CardTypeCheckListener(RechargeDialog paramRechargeDialog,
				EditText paramTextView, TextView paramEditText,
				String[] paramArrayOfString) {
			this.owner = paramRechargeDialog;
			this.cardInput = paramTextView;
			this.hintView = paramEditText;
			this.cardTypes = paramArrayOfString;
		}

		public void onCheckedChanged(CompoundButton paramAnonymousCompoundButton, boolean isChecked) {
			if (isChecked) {
				this.cardInput.clearFocus();
				RechargeDialog.access$1500(
						this.owner, (String) this.cardInput.getTag(),
						((Integer) paramAnonymousCompoundButton.getTag())
								.intValue());
				if (this.hintView != null) {
					AmountPicker localAmountPicker = (AmountPicker) this.hintView
							.getTag();
					this.hintView.setText(RechargeDialog.access$2400(this.owner,
							localAmountPicker == null ? this.cardTypes
									: localAmountPicker.getValues(),
									this.owner.fixedAmount, ((Integer) paramAnonymousCompoundButton
									.getTag()).intValue()));
				}
				return;
			}
			this.cardInput.requestFocus();
		}
	}
