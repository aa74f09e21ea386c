package com.welvaren.sdk.base.pay2;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

	final PayItemClickListener parent;
	DialogDismissListener(PayItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
