package com.welvaren.sdk.base.pay;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.welvaren.sdk.Analytics;

class CancelOrderClickListener implements View.OnClickListener {
	    final ConfirmOkListener owner;
		final ContextAsyncTask orderTask;
		final ProgressDialog2 helper;
		final AsyncTask checkTask;
		final AsyncTask queryTask;
		
		CancelOrderClickListener(ConfirmOkListener paramContextAsyncTask,
				ContextAsyncTask paramProgressDialog2, ProgressDialog2 paramAsyncTask1,
				AsyncTask paramAsyncTask2, AsyncTask paramAsyncTask3) {
			this.owner = paramContextAsyncTask;
			this.orderTask = paramProgressDialog2;
			this.helper = paramAsyncTask1;
			this.checkTask = paramAsyncTask2;
			this.queryTask = paramAsyncTask3;
		}

		public void onClick(View paramAnonymousView) {
			if (!this.orderTask.isCancelled())
				this.orderTask.cancel(true);
			this.helper.stopProgress();
			try {
				if ((this.checkTask != null)
						&& (!this.checkTask.isCancelled()))
					this.checkTask.cancel(true);
			} catch (Exception localException) {
				localException.printStackTrace();
			}
			try {
				if ((this.queryTask != null)
						&& (!this.queryTask.isCancelled()))
					this.queryTask.cancel(true);
			} catch (Exception localException) {
				localException.printStackTrace();
			}
			this.helper.dismiss();
			Analytics.trackEvent(this.owner.dialog.context, "pay",
					"pay_" + this.owner.payType + "_cancel_get_order", "");
			Toast.makeText(this.owner.dialog.context, "充值取消", Toast.LENGTH_SHORT).show();
		}
	}
