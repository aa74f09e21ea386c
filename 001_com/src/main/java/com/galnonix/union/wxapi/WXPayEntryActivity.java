package com.galnonix.union.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welvaren.sdk.pay.PayWXCallbackHandler;

/**
 * 微信支付完成后会启动游戏的 <包名>.wxapi.WXPayEntryActivity：
 * 把它的 Intent 交给平台 SDK，由 SDK 把结果告诉充值界面。
 */
public class WXPayEntryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (PayWXCallbackHandler.getInstance().doOnCreate(this, getIntent(), savedInstanceState)) {
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (PayWXCallbackHandler.getInstance().doOnNewIntent(intent)) {
			finish();
		}
	}
}
