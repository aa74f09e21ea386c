/*
 * Validates and submits a recharge-card payment. The payType comes from the clicked view's tag,
 * and the card number and password are checked for presence and then format, each failure showing
 * a toast, focusing the field and stopping. The amount is then chosen, parsed and clamped, and the
 * card fields are joined as "number|password". access$700 turns these into a pay URL, which
 * loadPayUrl opens before payStarted is set. Analytics events for click, order and pay start carry
 * the channel code.
 */
package com.welvaren.sdk.base.pay;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.welvaren.sdk.Analytics;
import com.welvaren.sdk.ErrorReporter;
import com.welvaren.sdk.ToastUtil;
import com.welvaren.sdk.pay.PayTypeInfo;

/** 提交充值卡充值 */
class SubmitPayClickListener implements View.OnClickListener {
    final RechargeDialog owner;
	final EditText cardInput;
	final EditText passwordInput;
	final Context context;
	final AmountPicker amountPicker;
	final String[] values;

	SubmitPayClickListener(RechargeDialog owner,
			EditText cardInput, EditText passwordInput,
			Context context,
			AmountPicker amountPicker, String[] values) {
		this.owner = owner;
		this.cardInput = cardInput;
		this.passwordInput = passwordInput;
		this.context = context;
		this.amountPicker = amountPicker;
		this.values = values;
	}

	public void onClick(View v) {
		String payType = (String) v.getTag();
		String channelCode = PayTypeInfo.getChannelCode(payType);
		Analytics.trackEvent(this.owner.context, "pay", "pay_click_submit_"
				+ channelCode, "");
		// This runs before validation, so it happens even when the submission is rejected below.
		RechargeDialog.access$1300(owner, this.owner.context,
				this.owner.inputView, false);

		String cardNumber = this.cardInput.getText().toString();
		String password = this.passwordInput.getText().toString();
		if ((cardNumber == null) || (cardNumber.length() == 0)) {
			ToastUtil.show(this.context, "请输入充值卡号！");
			this.cardInput.requestFocus();
			return;
		} 
			// Field code 1 asks access$2000 to check the card number's format for this payType;
			// code 2 below does the same for the password.
			if (!RechargeDialog.access$2000(owner, payType, 1, cardNumber)) {
				ToastUtil.show(this.context, "卡号格式错误！");
				this.cardInput.requestFocus();
				return;
			}

			if ((password == null) || (password.length() == 0)) {
				ToastUtil.show(this.context, "请输入充值卡密码！");
				this.passwordInput.requestFocus();
				return;
			}
			if (!RechargeDialog.access$2000(owner, payType, 2, password)) {
				ToastUtil.show(this.context, "密码格式错误！");
				this.passwordInput.requestFocus();
				return;
			}

			int index = this.amountPicker.getSelectedIndex();
			String amount = "10";
			String displayAmount = "10";
			float floatAmount;
			// In variable mode the picked value is both sent and shown, and index -1 keeps "10".
			// In fixed mode fixedAmount is sent while an in-range pick is shown: with fixedAmount
			// 30, values {"10","20"} and index 1, amount is "30" and display "20".
			if (!this.owner.isFixedAmount) {
				if (index >= 0) {
					amount = this.values[index];
					displayAmount = this.values[index];
				}
			} else {
				amount = this.owner.fixedAmount + "";
				displayAmount = amount;
				if ((index >= 0) && (index < this.values.length)) {
					displayAmount = this.values[index];
				}
			}
			try {
				floatAmount = Float.valueOf(amount).floatValue();
			} catch (NumberFormatException e) {
				e.printStackTrace();
				ErrorReporter.report(e);
				Toast.makeText(this.owner.context, "充值金额有误", Toast.LENGTH_SHORT).show();
				return;
			}

			// Clamps the amount to [1, 9999]: "0.5" becomes 1.0 and "10000" becomes 9999.0.
			if (floatAmount < 1.0F) {
				floatAmount = 1.0F;
			}

			if (floatAmount > 9999.0F) {
				floatAmount = 9999.0F;
			}

			// Float concatenation yields a decimal string, so an amount of 10 is sent as "10.0".
			amount = floatAmount + "";
			String cardInfo = cardNumber + "|" + password;
			Analytics.trackEvent(this.owner.context, "pay", "pay_get_order_"
					+ channelCode, "");
			String payUrl = RechargeDialog.access$700(owner, amount, payType, cardInfo, displayAmount);
			Analytics.trackEvent(this.owner.context, "pay", "pay_start_pay_"
					+ channelCode, "");
			owner.loadPayUrl(payUrl);
			// payStarted is set only after loadPayUrl returns, and never on any of the
			// early-return validation paths.
			this.owner.payStarted = true;
	}
}
