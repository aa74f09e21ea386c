/*
 * Click handler that resets the owning PayPanel, whichever view was clicked.
 */
package com.welvaren.sdk.base.pay2;

import android.view.View;

class PayClickListener implements View.OnClickListener {
	final PayPanel owner;
	
	PayClickListener(PayPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.resetPayPanel();
	}
}
