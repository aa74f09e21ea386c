package com.welvaren.sdk;

import android.content.Context;
import android.view.View;

import com.welvaren.net.OnWelvarenExitDialogManagerListener;

class ExitClickListener implements View.OnClickListener {
	final OnWelvarenExitDialogManagerListener listener;

	ExitClickListener(Context ctx, OnWelvarenExitDialogManagerListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		WelvarenExitDialogManager.exitDialog.dismiss();
		listener.onExit();
	}
}
