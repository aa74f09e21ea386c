package com.welvaren.sdk.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.welvaren.sdk.base.channel.UnionPayHelper;
import com.welvaren.sdk.pay.ali.MobileSecurePayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Rules of the payment-app glue: Alipay's tamper rule and the failure codes of UnionPay and WeChat. */
@RunWith(RobolectricTestRunner.class)
public class AppPayTest {
	static final String ALI_ORDER = "partner=\"2088000000000000\"&out_trade_no=\"52000000000001\"&subject=\"60元充值\"&total_fee=\"60\"";
	static final String WX_DATA = "{\"appid\":\"wx0000000000000000\",\"partnerid\":\"1900000000\",\"prepayid\":\"wx87000000000001\","
			+ "\"noncestr\":\"5f1\",\"timestamp\":\"1700000000\",\"package\":\"Sign=WXPay\",\"sign\":\"9a\",\"order_id\":\"87000000000001\"}";

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final StringBuilder results = new StringBuilder();
	private final PayResultListener listener = new PayResultListener() {
		@Override
		public void onResult(int code, String message) {
			results.append(code).append(' ').append(message).append('|');
		}
	};

	private String answers() {
		ShadowLooper.idleMainLooper();
		String s = results.toString();
		results.setLength(0);
		return s;
	}

	@Test
	public void alipayResultAlteredAfterSigningIsTampered() throws Exception {
		final String[] answer = new String[1];
		MobileSecurePayer.nextStatus = "9000";
		new MobileSecurePayer().pay(ALI_ORDER, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				answer[0] = (String) msg.obj;
			}
		}, 1, activity);
		ShadowLooper.idleMainLooper();
		String altered = answer[0].replace("total_fee=\"60\"", "total_fee=\"6000\"");

		PayAliHelper helper = new PayAliHelper(activity);
		helper.listener = listener;
		new PayAliHandler(helper).handleMessage(Message.obtain(null, 1, altered));
		assertEquals("301 您的订单信息已被非法篡改！|", answers());
	}

	@Test
	public void failedPaymentsAnswer201() throws Exception {
		UPPayAssistEx.nextResult = "fail";
		UnionPayHelper.startPay(activity, "81000000000001", listener);
		assertEquals("201 支付失败|", answers());

		WXAPIFactory.nextErrCode = -1;
		WeChatUtils.pay(activity, WX_DATA, listener);
		PayWXCallbackHandler.getInstance().doOnCreate(activity, shadowOf(activity.getApplication()).getNextStartedActivity(), null);
		assertEquals("201 充值失败(ERR_COMM)\n订单号: 87000000000001|", answers());
	}
}
