package com.welvaren.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

// 退出框信息或图片到达、或重试超时后，重建退出框的页面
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

	// 由各回调调用；第一次显示之前没有可重建的对话框
	static void refresh() {
		if (WelvarenExitDialogManager.handler != null)
			WelvarenExitDialogManager.handler.sendEmptyMessage(0);
	}
}
