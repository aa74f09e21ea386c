package com.welvaren.sdk.base.pay;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.welvaren.sdk.Analytics;
import com.welvaren.sdk.pay.PayCallback;

class OrderGenerateTask extends ContextAsyncTask {
    final SubmitClickListener submitListener;
    final View button;
    final String orderType;

    OrderGenerateTask(SubmitClickListener submitListener, View v, String channelCode) {
        super(submitListener.dialog);
        this.submitListener = submitListener;
        button = v;
        orderType = channelCode;
    }

    @Override
    protected void onResult(final String ret) {
        super.onResult(ret);

        final Button btn = (Button) this.button;

        if (ret == null || ret.trim().length() == 0) {
            btn.setEnabled(true);
            btn.setText("确定充值");
            Log.i("sdk", "生成订单失败！, " + ret);
            Toast.makeText(submitListener.dialog.context, "生成订单失败！", Toast.LENGTH_LONG).show();
        } else {
            btn.setEnabled(false);
            btn.setText("充值");

            PayCallback payCallback = new OrderPayCallback(this, btn);
            Analytics.onEvent(submitListener.dialog.context, "pay", "pay_start_pay_" + orderType, "");
            submitListener.dialog.payHandler.pay(ret, payCallback, false);
            submitListener.dialog.payStarted = true;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        this.onResult((String) result);
    }
}
