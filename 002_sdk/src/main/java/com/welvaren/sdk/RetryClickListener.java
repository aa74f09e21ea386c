package com.welvaren.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.TimerTask;

// error page: shows the loading view, asks again, and rebuilds the pages if no answer comes in time
class RetryClickListener implements View.OnClickListener {
	final Context context;

	RetryClickListener(Context ctx) {
		this.context = ctx;
	}

	@Override
	public void onClick(View v) {
		View loading = WelvarenExitDialogManager.loadingView;
		if (loading.getParent() != null)
			((ViewGroup) loading.getParent()).removeView(loading);
		WelvarenExitDialogManager.errorLayout.removeAllViews();
		WelvarenExitDialogManager.errorLayout.addView(loading);
		WelvarenExitDialogManager.requestLogoutInfo(context);
		WelvarenExitDialogManager.timerTask = new TimerTask() {
			@Override
			public void run() {
				ExitDialogHandler.refresh();
			}
		};
		WelvarenExitDialogManager.timer.schedule(WelvarenExitDialogManager.timerTask,
				WelvarenExitDialogManager.timeoutSeconds * 1000L);
	}
}
