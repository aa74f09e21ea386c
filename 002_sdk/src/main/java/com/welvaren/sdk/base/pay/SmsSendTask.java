package com.welvaren.sdk.base.pay;

import android.os.AsyncTask;
import android.util.Log;

import com.welvaren.sdk.Analytics;
import com.welvaren.sdk.base.util.SmsUtils;
import com.welvaren.sdk.base.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SmsSendTask extends ContextAsyncTask {

    final ConfirmOkListener parent;
    final ProgressDialog2 dialog;
    final AsyncTask countdownTask;
    final AsyncTask checkTask;

    SmsSendTask(ConfirmOkListener parent, ProgressDialog2 progressDialog, AsyncTask countdownTask, AsyncTask checkTask) {
        super(parent.dialog);
        this.parent = parent;
        this.dialog = progressDialog;
        this.countdownTask = countdownTask;
        this.checkTask = checkTask;
    }

    @Override
    protected void onResult(String response) {
        super.onResult(response);

        if (isCancelled()) {
            return;
        }

        // 生成订单并发送短信
        if (response == null || response.trim().length() == 0) {
            Log.i("sdk", "生成订单失败！101, " + response);
            this.dialog.showError("生成订单失败！101");
        } else {
            String phoneNumber = "";
            String phoneMessage = "";
            String orderId = "";
            try {
                JSONObject json = new JSONObject(response);
                phoneNumber = json.getString("phone_num");
                phoneMessage = json.getString("phone_msg");
                orderId = json.getString("order_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (StringUtils.isEmpty(phoneNumber) || StringUtils.isEmpty(phoneMessage) || StringUtils.isEmpty(orderId)) {
                Log.i("sdk", "生成订单失败！102, " + response);
                this.dialog.showError("生成订单失败！102");
                Analytics.onEvent(this.parent.dialog.context, "pay", "pay_fail_get_order_" + this.parent.payType, "102");
            } else {
                this.dialog.setMessage("正在发送短信...");

                this.dialog.orderId = orderId;
                this.countdownTask.execute(new String[]{orderId});
                this.checkTask.execute(new String[]{orderId});

                Analytics.onEvent(this.parent.dialog.context, "pay", "pay_start_pay_" + this.parent.payType, "");

                SmsUtils.send(this.parent.dialog.context, phoneNumber, phoneMessage, new SmsCallback(this));
                this.dialog.cancelButton.setOnClickListener(new CancelCheckClickListener(this));
                this.dialog.smsSent = true;
            }
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        this.onResult((String) result);
    }


}
