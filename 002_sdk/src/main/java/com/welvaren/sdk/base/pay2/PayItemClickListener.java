package com.welvaren.sdk.base.pay2;

import android.app.AlertDialog;
import android.view.View;

import com.welvaren.sdk.base.util.DialogUtils;
import com.welvaren.sdk.base.util.StringUtils;

class PayItemClickListener implements View.OnClickListener {

	final PaymentView host;
	PayItemClickListener(PaymentView host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		PayOption option = (PayOption) v.getTag();
		if (option != null) {
			if (StringUtils.isNotEmpty(option.url)) {
				host.showMessageFor("正在加载...", 1500);
				host.onWebPayment(option.url, "", null);
			}
			else {
				if (StringUtils.isNotEmpty(option.message)) {
					AlertDialog.Builder builder = DialogUtils.createBuilder(host.getContext());
					if (StringUtils.isNotEmpty(option.title)) {
						builder.setTitle(option.title);
					}
					else {
						builder.setTitle("通知");
						builder.setMessage(option.message);
					}
					if (StringUtils.isNotEmpty(option.message)) {
						builder.setMessage(option.message);
					}
					else {
						builder.setMessage(option.title);
					}
					builder.setCancelable(true);
					builder.setPositiveButton(
						"确定", new DialogDismissListener(this)
					);
					AlertDialog dialog = builder.create();
					dialog.show();
				}
			}
		}
	}
}
