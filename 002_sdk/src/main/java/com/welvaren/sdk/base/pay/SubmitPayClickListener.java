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
	final AmountPicker typeSelector;
	final String[] values;

	SubmitPayClickListener(RechargeDialog paramRechargeDialog,
			EditText paramTextView, EditText paramEditText,
			Context paramContext,
			AmountPicker paramAmountPicker, String[] paramArrayOfString) {
		this.owner = paramRechargeDialog;
		this.cardInput = paramTextView;
		this.passwordInput = paramEditText;
		this.context = paramContext;
		this.typeSelector = paramAmountPicker;
		this.values = paramArrayOfString;
	}

	public void onClick(View paramAnonymousView) {
		String str4 = (String) paramAnonymousView.getTag();
		String str1 = PayTypeInfo.getChannelCode(str4);
		Analytics.trackEvent(this.owner.context, "pay", "pay_click_submit_"
				+ str1, "");
		RechargeDialog.access$1300(owner, this.owner.context,
				this.owner.inputView, false);

		String str2 = this.cardInput.getText().toString();
		String str3 = this.passwordInput.getText().toString();
		if ((str2 == null) || (str2.length() == 0)) {
			ToastUtil.show(this.context, "请输入充值卡号！");
			this.cardInput.requestFocus();
			return;
		} 
			if (!RechargeDialog.access$2000(owner, str4, 1, str2)) {
				ToastUtil.show(this.context, "卡号格式错误！");
				this.cardInput.requestFocus();
				return;
			}

			if ((str3 == null) || (str3.length() == 0)) {
				ToastUtil.show(this.context, "请输入充值卡密码！");
				this.passwordInput.requestFocus();
				return;
			}
			if (!RechargeDialog.access$2000(owner, str4, 2, str3)) {
				ToastUtil.show(this.context, "密码格式错误！");
				this.passwordInput.requestFocus();
				return;
			}

			int i = this.typeSelector.getSelectedIndex();
			String str5 = "10";
			String str6 = "10";
			float f;
			if (!this.owner.isFixedAmount) {
				if (i >= 0) {
					str5 = this.values[i];
					str6 = this.values[i];
				}
			} else {
				str5 = this.owner.fixedAmount + "";
				str6 = str5;
				if ((i >= 0) && (i < this.values.length)) {
					str6 = this.values[i];
				}
			}
			try {
				f = Float.valueOf(str5).floatValue();
			} catch (NumberFormatException localNumberFormatException) {
				localNumberFormatException.printStackTrace();
				ErrorReporter.report(localNumberFormatException);
				Toast.makeText(this.owner.context, "充值金额有误", Toast.LENGTH_SHORT).show();
				return;
			}

			if (f < 1.0F) {
				f = 1.0F;
			}

			if (f > 9999.0F) {
				f = 9999.0F;
			}

			str5 = f + "";
			String str7 = str2 + "|" + str3;
			Analytics.trackEvent(this.owner.context, "pay", "pay_get_order_"
					+ str1, "");
			String payUrl = RechargeDialog.access$700(owner, str5, str4, str7, str6);
			Analytics.trackEvent(this.owner.context, "pay", "pay_start_pay_"
					+ str1, "");
			owner.loadPayUrl(payUrl);
			this.owner.payStarted = true;
	}
}
