package com.welvaren.sdk.base.push;

import android.content.Context;
import android.content.Intent;

import java.util.TimerTask;

final class PushCheckTask extends TimerTask {

	final Context context;
	final Intent intent;

	PushCheckTask(Context context, Intent intent) {
		this.context = context;
		this.intent = intent;
	}

	@Override
	public void run() {
		context.sendBroadcast(intent);
	}
}
