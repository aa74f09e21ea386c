/*
 * Listens for package-install broadcasts. When the installed package is the payment plugin and the
 * owning helper still holds an order, it shows a long toast that asks the user to confirm the
 * top-up.
 */
package com.welvaren.sdk.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.welvaren.sdk.DebugLog;

class PackageAddedReceiver extends BroadcastReceiver {
	final PayAliHelper owner;

	PackageAddedReceiver(PayAliHelper owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		DebugLog.log(PayAliHelper.TAG, "onReceive");

		String dataString = intent.getDataString();

		if (TextUtils.equals(dataString, "package:com.alipay.android.app") && owner.orderInfo != null) {
			Toast.makeText(context, "安装成功，请点击确认充值！", Toast.LENGTH_LONG).show();
		}
	}
}
