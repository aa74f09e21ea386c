/*
 * Button handler for a standard DialogInterface dialog that closes the dialog that raised the
 * click, whichever button was pressed.
 */
package com.welvaren.sdk.base.update;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

	final UpdateManager owner;

	DismissClickListener(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
