/*
 * Click handler that sets the clicked view itself to GONE, taking it out of layout until it is
 * shown again.
 */
package com.welvaren.sdk.base.pay;

import android.view.View;

class HideOnClickListener implements View.OnClickListener {
	final RechargeDialog owner;
	
	HideOnClickListener(RechargeDialog owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		v.setVisibility(View.GONE);
	}
}
