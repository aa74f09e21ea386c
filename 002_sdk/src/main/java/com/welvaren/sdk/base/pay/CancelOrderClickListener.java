/*
 * Click handler that aborts an order request in progress. It cancels the order task and stops the
 * progress dialog. It then cancels the optional check and countdown tasks, dismisses the progress
 * dialog, records a "pay_<payType>_cancel_get_order" event and shows a short cancellation toast.
 * All collaborators are captured at construction.
 */
package com.welvaren.sdk.base.pay;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.welvaren.sdk.Analytics;

class CancelOrderClickListener implements View.OnClickListener {
	    final ConfirmOkListener owner;
		final ContextAsyncTask orderTask;
		final ProgressDialog2 progressDialog;
		final AsyncTask checkTask;
		final AsyncTask countdownTask;
		
		CancelOrderClickListener(ConfirmOkListener owner,
				ContextAsyncTask orderTask, ProgressDialog2 progressDialog,
				AsyncTask checkTask, AsyncTask countdownTask) {
			this.owner = owner;
			this.orderTask = orderTask;
			this.progressDialog = progressDialog;
			this.checkTask = checkTask;
			this.countdownTask = countdownTask;
		}

		public void onClick(View v) {
			// orderTask is used without a null check, so it must be supplied; the check and
			// countdown tasks may be null.
			if (!this.orderTask.isCancelled())
				this.orderTask.cancel(true);
			this.progressDialog.stopProgress();
			// Each task is cancelled in its own try, so a failure on one does not stop the other
			// or skip dismissing the dialog.
			try {
				if ((this.checkTask != null)
						&& (!this.checkTask.isCancelled()))
					this.checkTask.cancel(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if ((this.countdownTask != null)
						&& (!this.countdownTask.isCancelled()))
					this.countdownTask.cancel(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			this.progressDialog.dismiss();
			Analytics.trackEvent(this.owner.dialog.context, "pay",
					"pay_" + this.owner.payType + "_cancel_get_order", "");
			Toast.makeText(this.owner.dialog.context, "充值取消", Toast.LENGTH_SHORT).show();
		}
	}
