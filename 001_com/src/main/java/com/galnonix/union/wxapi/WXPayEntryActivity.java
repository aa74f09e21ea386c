package com.galnonix.union.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welvaren.sdk.pay.PayWXCallbackHandler;

/**
 * WeChat answers a payment by starting the game's <package>.wxapi.WXPayEntryActivity:
 * hand its Intent to the platform SDK, which reports the result to the recharge dialog.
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
