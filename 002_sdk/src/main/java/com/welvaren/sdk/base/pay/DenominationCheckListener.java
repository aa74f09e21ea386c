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

	class DenominationCheckListener implements CompoundButton.OnCheckedChangeListener {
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
		
		DenominationCheckListener(RechargeDialog paramRechargeDialog,
				String paramArrayList, ArrayList paramLinearLayout1,
				LinearLayout paramButton, Button paramLinearLayout, 
				LinearLayout paramPayType1, PayType paramPayType2, PayType paramPayType3,
				PayType paramEditText, PayType paramAmountPicker,
				EditText paramContext, TextView paramTextView, AmountPicker localObject,
				Context paramArrayList2, TextView arg10) {
			this.owner = paramRechargeDialog;
			this.type = paramArrayList;
			this.names = paramLinearLayout1;
			this.container = paramButton;
			this.submitButton = paramLinearLayout;
			this.inputLayout = paramPayType1;
			this.payOptionA = paramPayType2;
			this.payOptionB = paramPayType3;
			this.payOptionC = paramEditText;
			this.payOptionD = paramAmountPicker;
			this.amountInput = paramContext;
			this.hintView = paramTextView;
			this.amountPicker = localObject;
			this.context = paramArrayList2;
			this.amountLabel = arg10;
		}

		public void onCheckedChanged(
				CompoundButton paramAnonymousCompoundButton,
				boolean paramAnonymousBoolean) {
			if (!paramAnonymousBoolean) {
				return;
			}
			Object[] arrayOfObject = (Object[]) paramAnonymousCompoundButton
					.getTag();
			int checkedIndex = ((Integer) arrayOfObject[0]).intValue();
			RechargeDialog.access$2700(this.owner, this.type,
					checkedIndex);

			this.owner.rechargeView.setTip("您正在使用", (String)names.get(checkedIndex) +
					"充值卡", "进行充值");
			this.container.removeAllViews();
			this.submitButton.setEnabled(true);
			this.submitButton.setText("确定充值");
			this.container.addView(this.inputLayout);
			PayType payOption;
			if (checkedIndex == 0) {
			    payOption = this.payOptionA;
			} else if (checkedIndex == 1) {
			    payOption = this.payOptionB;
			} else {
			    payOption = this.payOptionC;
			}
			if ("20".equalsIgnoreCase(this.type)){
			    payOption = this.payOptionD;
			}
			this.amountInput.setTag(payOption.payType);
			String hint = PayTypeInfo.emptyValue(payOption.payType);
            this.hintView.setText(hint);
            if(hint == null || hint.trim().length() == 0){
                this.hintView.setVisibility(View.GONE);
            }else{
                this.hintView.setVisibility(View.VISIBLE);
            }

			if (this.amountPicker.view.getTag() != payOption) {
				String[] arrayOfString = payOption.splitAllowMoney(
						"10|20|30|50|100|200|300|5000");
				int index = owner.getDefaultAmountIndex(payOption.payType);
				this.amountPicker.setValues(arrayOfString, index);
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
					this.amountLabel.setText(RechargeDialog.access$2400(owner, arrayOfString, owner.fixedAmount, index));
					this.inputLayout.addView(this.amountPicker.view, 2);

				}

				this.amountPicker.view.setTag(payOption);
			}

			this.submitButton.setTag(payOption.payType);

	        if(payOption != null && payOption.payPhone != null && payOption.payPhone.trim().length() > 0){
	            this.owner.rechargeView.setServicePhone(payOption.payPhone);
	        }
		}
	}
