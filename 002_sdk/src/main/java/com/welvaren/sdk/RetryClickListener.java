package com.welvaren.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.TimerTask;

// 出错页的重试：显示加载中，重新请求，超时没有结果则重建页面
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
