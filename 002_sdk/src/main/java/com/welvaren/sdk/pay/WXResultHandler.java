package com.welvaren.sdk.pay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class WXResultHandler extends Handler {
	final PayWXCallbackHandler owner;

	WXResultHandler(PayWXCallbackHandler owner) {
		super(Looper.getMainLooper());
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			owner.doPayCallback(msg.arg1);
		}
	}
}
