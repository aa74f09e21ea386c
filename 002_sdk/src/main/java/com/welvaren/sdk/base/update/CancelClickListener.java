/*
 * Click handler for the cancel button that hides the owning UpdateDialog and then calls its
 * onCancel callback.
 */
package com.welvaren.sdk.base.update;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final UpdateDialog owner;

	CancelClickListener(UpdateDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.dismiss();
		this.owner.onCancel();
	}
}
