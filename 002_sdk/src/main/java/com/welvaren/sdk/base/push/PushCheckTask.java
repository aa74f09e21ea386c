/*
 * Runs once on the Timer thread: it sends the prepared broadcast, then cancels its own Timer so
 * the timer's thread can end.
 */
package com.welvaren.sdk.base.push;

import android.content.Context;
import android.content.Intent;

import java.util.Timer;
import java.util.TimerTask;

final class PushCheckTask extends TimerTask {

	final Context context;
	final Intent intent;
	final Timer timer;

	PushCheckTask(Context context, Intent intent, Timer timer) {
		this.context = context;
		this.intent = intent;
		this.timer = timer;
	}

	@Override
	public void run() {
		context.sendBroadcast(intent);
		timer.cancel();
	}
}
