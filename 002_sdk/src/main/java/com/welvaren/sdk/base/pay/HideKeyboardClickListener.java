/*
 * Click handler that calls RechargeDialog.access$1300 with the dialog's context, its input view
 * and false; it does nothing while the dialog has no input view.
 */
package com.welvaren.sdk.base.pay;

import android.view.View;

class HideKeyboardClickListener implements View.OnClickListener {
	final RechargeDialog owner;
	
	HideKeyboardClickListener(RechargeDialog owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		if (this.owner.inputView != null)
			RechargeDialog.access$1300(owner,
					this.owner.context, this.owner.inputView, false);
	}
}
