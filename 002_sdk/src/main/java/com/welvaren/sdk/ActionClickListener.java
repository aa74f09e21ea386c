package com.welvaren.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.welvaren.net.OnWelvarenExitDialogManagerListener;

// 第二个按钮：有服务器的链接（mode 1）时打开链接并回调 onShowWeb，否则即“取消退出”
class ActionClickListener implements View.OnClickListener {
	final Context context;
	final OnWelvarenExitDialogManagerListener listener;

	ActionClickListener(Context ctx, OnWelvarenExitDialogManagerListener listener) {
		this.context = ctx;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		WelvarenExitDialogManager.exitDialog.dismiss();
		if (WelvarenExitDialogManager.mode == 1 && !TextUtils.isEmpty(WelvarenExitDialogManager.btnUrl)) {
			WelvarenExitDialogManager.openUrl(context, WelvarenExitDialogManager.btnUrl);
			listener.onShowWeb();
		} else {
			listener.onCancel();
		}
	}
}
