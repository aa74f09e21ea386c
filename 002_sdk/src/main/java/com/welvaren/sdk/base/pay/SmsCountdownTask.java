package com.welvaren.sdk.base.pay;

import android.os.AsyncTask;

class SmsCountdownTask extends AsyncTask {
    final ConfirmOkListener parent;
    final ProgressDialog2 dialog;
    final AsyncTask orderCheckTask;
    final int maxTicks;
    String orderId;
    int remaining;

    SmsCountdownTask(ConfirmOkListener parent, ProgressDialog2 progressDialog, AsyncTask orderChecker) {
        this.parent = parent;
        this.dialog = progressDialog;
        this.orderCheckTask = orderChecker;
        this.maxTicks = 10;
        this.orderId = "";
        this.remaining = 13;
    }

    // 每秒倒计时一次并发布剩余秒数
    protected String runCountdown(String... args) {
        this.remaining = 13;

        this.orderId = args[0];
        while (this.remaining > 0 && !isCancelled()) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return "";
            }
            this.remaining--;
            publishProgress(new Integer[]{Integer.valueOf(this.remaining)});
        }
        return "";
    }

    protected void onCountdownFinished(String ret) {
        if (!isCancelled()) {
            try {
                if ((this.orderCheckTask != null) && !this.orderCheckTask.isCancelled()) {
                    this.orderCheckTask.cancel(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.parent.dialog.onSmsPayResult(this.orderId, this.parent.tag, this.dialog, RechargeDialog.SMS_RESULT_FAIL);
        }
    }

    protected void showCountdownProgress(Integer... progress) {
        if (!isCancelled()) {
            int remainingSeconds = (progress[0]).intValue();
            if (remainingSeconds > 11) {
                this.dialog.setMessage("正在发送短信...");
            } else if (remainingSeconds == 11) {
                this.dialog.setMessage("正在等待充值结果...");
            } else if (remainingSeconds != 0) {
                this.dialog.setMessage("正在等待充值结果..." + "(" + remainingSeconds + ")");
            }
        }

    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return this.runCountdown((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.onCountdownFinished((String) result);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        this.showCountdownProgress((Integer[]) values);
    }

}
