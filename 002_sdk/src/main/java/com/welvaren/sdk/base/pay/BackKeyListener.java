package com.welvaren.sdk.base.pay;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
	    final RechargeDialog owner;
		
		BackKeyListener(RechargeDialog paramRechargeDialog) {
			this.owner = paramRechargeDialog;
		}

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode,
				KeyEvent event) {
			boolean flg = false;
			if ((keyCode != KeyEvent.KEYCODE_BACK)
					|| (event.getAction() != KeyEvent.ACTION_UP))
				return flg;
			if (this.owner.isPanelShowing()) {
				RechargeDialog.access$1900(this.owner, false);
				flg = true;
				return flg;
			}
			if (this.owner.rechargeView.isPopupShowing()) {
				this.owner.rechargeView.showPopup(false);
				flg = true;
				return flg;
			}
			if (this.owner.rechargeView.pageStack.current().isFirstPage()) {
				if (!owner.handleBack()) {
					flg = false;
				} else {
					flg = true;
				}
			} else {
				this.owner.rechargeView.pageStack.current().goBack();
				flg = true;
			}
			return flg;
		}
	}
