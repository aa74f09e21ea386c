package com.welvaren.sdk.base.pay;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	final RechargeDialog owner;
	
	ReloadClickListener(RechargeDialog paramRechargeDialog) {
		this.owner = paramRechargeDialog;
	}

	public void onClick(View paramAnonymousView) {
		if (this.owner.inputView != null)
			RechargeDialog.access$1300(owner,
					this.owner.context, this.owner.inputView, false);
	}
}
