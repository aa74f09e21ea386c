package com.welvaren.sdk.base.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.SmsManager;

public class SmsSender {

	/** 发送短信，系统报告发送结果后回调 onSent/onFailed */
	public static void send(Context context, String phone, String msg, final SmsCallback callback) {
		final Context app = context.getApplicationContext();
		String action = "com.welvaren.sdk.SMS_SENT." + System.nanoTime();
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context ctx, Intent intent) {
				app.unregisterReceiver(this);
				if (getResultCode() == Activity.RESULT_OK) {
					callback.onSent();
				} else {
					callback.onFailed();
				}
			}
		};
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			app.registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
		} else {
			app.registerReceiver(receiver, new IntentFilter(action));
		}
		try {
			PendingIntent sent = PendingIntent.getBroadcast(app, 0, new Intent(action).setPackage(app.getPackageName()),
					PendingIntent.FLAG_IMMUTABLE);
			SmsManager.getDefault().sendTextMessage(phone, null, msg, sent, null);
		} catch (Exception e) {
			app.unregisterReceiver(receiver);
			callback.onFailed();
		}
	}
}
