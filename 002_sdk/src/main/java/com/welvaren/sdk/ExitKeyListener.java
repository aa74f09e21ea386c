package com.welvaren.sdk;

import android.content.DialogInterface;
import android.view.KeyEvent;

// 返回键：和关闭按钮一样关闭退出框
class ExitKeyListener implements DialogInterface.OnKeyListener {
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return false;
		if (event.getAction() == KeyEvent.ACTION_UP) {
			dialog.dismiss();
			WelvarenExitDialogManager.exitListener.onCancel();
		}
		return true;
	}
}
