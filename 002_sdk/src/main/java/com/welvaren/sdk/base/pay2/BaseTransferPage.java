package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** 收款账户页：列出可汇款的银行账户，汇款后进入填写页 */
class BaseTransferPage extends BasePage {
	private LinearLayout layout;
	private LinearLayout bankRows;

	BaseTransferPage(Context context) {
		super(context);
		layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView tip = createTextView(smallTextSize, textColor);
		tip.setText("请通过银行转账汇款到以下任一账户，汇款后填写汇款信息，审核通过后到账。");
		layout.addView(tip);
		bankRows = new LinearLayout(context);
		bankRows.setOrientation(LinearLayout.VERTICAL);
		layout.addView(bankRows);
		PayButton edit = new PayButton(context);
		edit.setLabel("我已汇款，填写汇款信息");
		edit.setCallback(new PayCallback() {
			@Override
			public void onConfirm() {
				onEditRequested();
			}
		});
		layout.addView(edit.getView());
	}

	void onEditRequested() {
	}

	void setBankList(List banks) {
		bankRows.removeAllViews();
		for (int i = 0; banks != null && i < banks.size(); i++) {
			BankInfo bank = (BankInfo) banks.get(i);
			TextView row = createTextView(normalTextSize, textColor);
			row.setText(bank.bankName + "\n账号：" + bank.cardNo + "\n开户行：" + bank.address);
			row.setPadding(0, dp(smallSpacing), 0, dp(smallSpacing));
			bankRows.addView(row);
		}
	}

	@Override
	View getView() {
		return layout;
	}
}
