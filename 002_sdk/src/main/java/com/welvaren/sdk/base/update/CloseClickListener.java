/*
 * Click handler for the close icon that hides the owning UpdateDialog and then calls its onClose
 * callback.
 */
package com.welvaren.sdk.base.update;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final UpdateDialog owner;

	CloseClickListener(UpdateDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.dismiss();
		this.owner.onClose();
	}
}
