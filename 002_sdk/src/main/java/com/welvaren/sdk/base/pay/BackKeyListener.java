/*
 * Handles the back key for RechargeDialog by closing the innermost open layer first. It closes an
 * open panel, then an open popup on rechargeView, then steps back one page. On the first page it
 * defers to the dialog's handleBack.
 */
package com.welvaren.sdk.base.pay;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
	    final RechargeDialog owner;
		
		BackKeyListener(RechargeDialog owner) {
			this.owner = owner;
		}

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode,
				KeyEvent event) {
			boolean handled = false;
			// Key-down events and other keys return false, so only the back key's release runs
			// this logic and default handling still applies elsewhere.
			if ((keyCode != KeyEvent.KEYCODE_BACK)
					|| (event.getAction() != KeyEvent.ACTION_UP))
				return handled;
			if (this.owner.isPanelShowing()) {
				RechargeDialog.access$1900(this.owner, false);
				handled = true;
				return handled;
			}
			if (this.owner.rechargeView.isPopupShowing()) {
				this.owner.rechargeView.showPopup(false);
				handled = true;
				return handled;
			}
			if (this.owner.rechargeView.pageStack.current().isFirstPage()) {
				// On the first page, handleBack's result decides whether the event is consumed;
				// false lets the dialog's default back behaviour run.
				if (!owner.handleBack()) {
					handled = false;
				} else {
					handled = true;
				}
			} else {
				this.owner.rechargeView.pageStack.current().goBack();
				handled = true;
			}
			return handled;
		}
	}
