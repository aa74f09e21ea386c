package com.welvaren.sdk.base.update;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
	final UpdateDialog owner;

	CancelListener(UpdateDialog o) {
		this.owner = o;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.owner.dismiss();
		this.owner.onClose();
	}
}
