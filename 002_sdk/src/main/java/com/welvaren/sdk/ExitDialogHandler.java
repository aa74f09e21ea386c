package com.welvaren.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

// rebuilds the exit dialog's pages when the info or the images arrive, or the retry times out
class ExitDialogHandler extends Handler {
	final Context context;

	ExitDialogHandler(Context ctx) {
		this.context = ctx;
	}

	@Override
	public void handleMessage(Message msg) {
		if (WelvarenExitDialogManager.timerTask != null)
			WelvarenExitDialogManager.timerTask.cancel();
		WelvarenExitDialogManager.setupPager(context);
	}

	// called from the callbacks; before the first show there is no dialog to rebuild
	static void refresh() {
		if (WelvarenExitDialogManager.handler != null)
			WelvarenExitDialogManager.handler.sendEmptyMessage(0);
	}
}
