package com.welvaren.sdk.base.pay;

import android.os.AsyncTask;

import com.welvaren.net.WelvarenException;
import com.welvaren.sdk.Analytics;
import com.welvaren.sdk.ErrorReporter;
import com.welvaren.sdk.QueryParamsBuilder;
import com.welvaren.sdk.RequestParams;
import com.welvaren.sdk.base.login.ApiConfig;
import com.welvaren.sdk.base.util.Logger;
import com.welvaren.sdk.base.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class OrderCheckTask extends AsyncTask {
    final ConfirmOkListener parent;
    final ProgressDialog2 dialog;
    String orderId = "";

    OrderCheckTask(ConfirmOkListener parent, ProgressDialog2 progressDialog) {
        this.parent = parent;
        this.dialog = progressDialog;
    }

    // 轮询订单状态，支付成功时返回 "ok"，否则返回最后一次的响应
    protected String pollOrderStatus(String... args) {
        String apiUrl;
        RequestParams params = new RequestParams();
        RechargeDialog.addCommonParams(this.parent.dialog.context, params);

        this.orderId = args[0];
        params.put("order_id", args[0]);
        apiUrl = ApiConfig.baseUrl + "/service/pay/check_order";

        String lastResponse = "";
        for (int i = 0; i < 8 && !isCancelled(); i++) {
            long waitTime = (long) (i == 0 ? 3000 : 1500);
            try {
                Thread.sleep(waitTime);
            } catch (InterruptedException e) {
                return lastResponse;
            }

            if (isCancelled()) {
                break;
            }

            try {
                lastResponse = QueryParamsBuilder.request(this.parent.dialog.context, apiUrl, "GET", params, null);

                Logger.log("ssjjSdkLog", "check order: " + lastResponse);

                try {
                    JSONObject retJson = new JSONObject(lastResponse);
                    if (retJson.getInt("error_code") == 200) {
                        return "ok";
                    }
                } catch (JSONException e) {
                    // 响应无法解析时继续轮询
                }

            } catch (WelvarenException e) {
                e.printStackTrace();
                ErrorReporter.report(e);
            }

        }

        return lastResponse;
    }

    protected void onOrderChecked(String ret) {
        if (!isCancelled()) {
            Analytics.onEvent(this.parent.dialog.context, "pay", "pay_" + this.parent.payType + "_check_order_1", "");
            if (StringUtils.isNotEmpty(ret)) {
                if ("ok".equalsIgnoreCase(ret)) {
                    this.parent.dialog.onSmsPayResult(this.orderId, this.parent.tag, this.dialog, RechargeDialog.SMS_RESULT_SUCCESS);
                    return;
                }
            }
            this.parent.dialog.onSmsPayResult(this.orderId, this.parent.tag, this.dialog, RechargeDialog.SMS_RESULT_FAIL);
        }

    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return pollOrderStatus((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.onOrderChecked((String) result);
    }
}
