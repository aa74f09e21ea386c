/*
 * Routes a cancelled dialog, for example one closed by the back key, to a guarded dismiss and then
 * to the owner's onClose callback.
 */
package com.welvaren.sdk.base.update;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
	final UpdateDialog owner;

	CancelListener(UpdateDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.owner.dismiss();
		this.owner.onClose();
	}
}
