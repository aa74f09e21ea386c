package com.welvaren.sdk;

import android.content.Context;
import android.view.View;

import com.welvaren.net.OnWelvarenExitDialogManagerListener;

class CloseClickListener implements View.OnClickListener {
	final OnWelvarenExitDialogManagerListener listener;

	CloseClickListener(Context ctx, OnWelvarenExitDialogManagerListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		WelvarenExitDialogManager.exitDialog.dismiss();
		listener.onCancel();
	}
}
