/*
 * Click handler for the confirm button that hides the owning UpdateDialog and then calls its
 * onContinue callback.
 */
package com.welvaren.sdk.base.update;

import android.view.View;

class ContinueClickListener implements View.OnClickListener {
	final UpdateDialog owner;

	ContinueClickListener(UpdateDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.dismiss();
		this.owner.onContinue();
	}
}
