/*
 * Click listener that forwards each click to the wrapped listener; a null delegate turns clicks
 * into no-ops.
 */
package com.welvaren.sdk.base.pay;

import android.view.View;

class DelegatingClickListener implements View.OnClickListener {
	final RechargeDialog owner;
	final View.OnClickListener delegate;

	DelegatingClickListener(RechargeDialog owner,
			View.OnClickListener delegate) {
		this.owner = owner;
		this.delegate = delegate;
	}

	public void onClick(View view) {
		if (this.delegate != null)
			this.delegate.onClick(view);
	}
}
