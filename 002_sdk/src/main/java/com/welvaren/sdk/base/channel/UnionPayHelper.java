package com.welvaren.sdk.base.channel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.unionpay.UPPayAssistEx;
import com.welvaren.sdk.pay.PayResultListener;

/**
 * 银联支付：把交易流水号(tn)交给银联支付控件，并把其结果(success/fail/cancel)转为支付结果码。
 */
public class UnionPayHelper {

	public static void startPay(Context context, String tn, final PayResultListener listener) {
		UPPayAssistEx.startPay(context, tn, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				String result = (String) msg.obj;
				if ("success".equalsIgnoreCase(result)) {
					listener.onResult(200, "支付成功");
				} else if ("cancel".equalsIgnoreCase(result)) {
					listener.onResult(202, "您取消了充值");
				} else {
					listener.onResult(201, "支付失败");
				}
			}
		});
	}
}
