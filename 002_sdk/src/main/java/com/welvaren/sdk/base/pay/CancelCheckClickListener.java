/*
 * Click handler that abandons the check stage of an SMS payment. It cancels the owner's check and
 * countdown tasks and dismisses its dialog. It then logs a "pay_<payType>_close_check" event and
 * passes the order id, amount, dialog and shared payCallback to RechargeDialog.access$1700.
 */
package com.welvaren.sdk.base.pay;

import android.view.View;

import com.welvaren.sdk.Analytics;

    class CancelCheckClickListener implements View.OnClickListener {
		final SmsSendTask owner;
		
		CancelCheckClickListener(SmsSendTask owner) {
			this.owner = owner;
		}

		public void onClick(View v) {
			// Each cancel has its own try, so an exception from one still lets the other task be
			// cancelled and the dialog close.
			try {
				if ((owner.checkTask != null) && (!owner.checkTask.isCancelled()))
					owner.checkTask.cancel(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if ((owner.countdownTask != null) && (!owner.countdownTask.isCancelled()))
					owner.countdownTask.cancel(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			owner.dialog.dismiss();
			Analytics.trackEvent(owner.parent.dialog.context, "pay", "pay_" + owner.parent.payType
					+ "_close_check", "");
			RechargeDialog.access$1700(owner.parent.dialog, owner.dialog.orderId, owner.parent.amount,
					owner.dialog, RechargeDialog.payCallback);
		}
	}
