package com.welvaren.sdk.base.pay;

import android.view.View;

class HideOnClickListener implements View.OnClickListener {
	final RechargeDialog owner;
	
	HideOnClickListener(RechargeDialog paramRechargeDialog) {
		this.owner = paramRechargeDialog;
	}

	public void onClick(View paramAnonymousView) {
		paramAnonymousView.setVisibility(View.GONE);
	}
}
