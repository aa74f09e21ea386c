package com.welvaren.net;

public interface OnWelvarenExitDialogManagerListener {

	void onShowWeb();

	void onExit();

	void onCancel();
}
