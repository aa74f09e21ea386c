package com.welvaren.sdk.base.pay;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.welvaren.sdk.Analytics;
import com.welvaren.sdk.base.channel.UnionPayHelper;
import com.welvaren.sdk.base.util.StringUtils;

class UnionOrderGenerateTask extends ContextAsyncTask {
    final SubmitClickListener submitListener;
    final View button;
    final String orderType;

    UnionOrderGenerateTask(SubmitClickListener submitListener, View v, String channelCode) {
        super(submitListener.dialog);
        this.submitListener = submitListener;
        button = v;
        orderType = channelCode;
    }

    @Override
    protected void onResult(final String ret) {
        super.onResult(ret);
        final Button btn = (Button) this.button;

        if (ret == null || ret.trim().length() == 0 || StringUtils.isInvalid(ret)) {
            btn.setEnabled(true);
            btn.setText("确定充值");
            Log.i("sdk", "生成订单失败！\n" + ret);
            Toast.makeText(submitListener.dialog.context, "生成订单失败！", Toast.LENGTH_LONG).show();
        } else {
            UnionPayCallback payCallback = new UnionPayCallback(this, btn);
            Analytics.onEvent(submitListener.dialog.context, "pay", "pay_start_pay_" + orderType, "");

            try {
                UnionPayHelper.startPay(submitListener.dialog.context, ret, payCallback);
            } catch (Exception e) {
                Log.i("sdk", "UnionPay ERROR!!!\n" + ret);
                e.printStackTrace();
                payCallback.onPayResult(201, "打开银联支付失败！");
                return;
            }
            submitListener.dialog.payStarted = true;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        this.onResult((String) result);
    }
}
