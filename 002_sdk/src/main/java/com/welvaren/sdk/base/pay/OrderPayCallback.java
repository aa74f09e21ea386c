package com.welvaren.sdk.base.pay;

import android.widget.Button;
import android.widget.Toast;

import com.welvaren.sdk.DebugLog;
import com.welvaren.sdk.pay.PayCallback;

class OrderPayCallback implements PayCallback {
    final OrderGenerateTask task;
    final Button button;

    OrderPayCallback(OrderGenerateTask task, Button button) {
        this.task = task;
        this.button = button;
    }

    @Override
    public void onPayResult(int resultCode, String errorMsg) {

        DebugLog.debug("sdk", "on pay ret");
        this.button.setEnabled(true);

        switch (resultCode) {
            case 200:
                this.button.setText("继续充值");
                this.task.submitListener.dialog.onPaySuccess(errorMsg);
                break;
            default:
                this.button.setText("确定充值");
                if (errorMsg == null || errorMsg.trim().length() <= 0) {
                    return;
                }
                Toast.makeText(this.task.submitListener.dialog.context, errorMsg, Toast.LENGTH_LONG).show();
                break;

        }
    }

}
