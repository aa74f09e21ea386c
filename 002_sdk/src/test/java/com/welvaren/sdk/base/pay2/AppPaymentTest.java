package com.welvaren.sdk.base.pay2;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.galnonix.union.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.welvaren.sdk.pay.ali.MobileSecurePayer;
import com.welvaren.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static com.welvaren.sdk.base.pay2.DialogDriver.click;
import static com.welvaren.sdk.base.pay2.DialogDriver.waitFor;
import static com.welvaren.sdk.base.pay2.DialogDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Alipay, UnionPay and WeChat from the recharge dialog: the order is made, the app answers unpaid unless the test sets it. */
@RunWith(RobolectricTestRunner.class)
public class AppPaymentTest {
	private static StandInServer server;
	private Activity activity;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StandInServer.start();
	}

	@After
	public void closeDialog() {
		PayDialog.dismiss();
	}

	@Before
	public void openDialog() {
		activity = DialogDriver.open(60);
	}

	private static String lastOrder() {
		List<StandInServer.Request> orders = server.requestsTo("/service/pay/order");
		StandInServer.Request order = orders.get(orders.size() - 1);
		return order.param("pay_type") + " " + order.param("pay_money") + " " + order.param("callback_info");
	}

	@Test
	public void alipay() throws Exception {
		click("支付宝");
		click("安全支付");
		click("立即充值");
		waitForToast("您取消了充值");
		assertEquals("52 60 role=1", lastOrder());
		MobileSecurePayer.nextStatus = "9000";
		click("立即充值");
		waitFor("充值成功");
		waitFor("订单号: 52");
	}

	@Test
	public void unionPay() throws Exception {
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
		click("银行卡");
		click("立即充值");
		waitForToast("您取消了充值");
		assertEquals("81 60 role=1", lastOrder());
		UPPayAssistEx.nextResult = "success";
		click("立即充值");
		waitFor("充值成功");
		waitFor("订单号：81");
	}

	/** WeChat answers by starting the game's WXPayEntryActivity, which hands the answer to the SDK. */
	private void weChatAnswers() throws InterruptedException {
		click("立即充值");
		Intent answer = null;
		for (int i = 0; i < 200 && answer == null; i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
			answer = shadowOf(activity.getApplication()).getNextStartedActivity();
		}
		assertNotNull(answer);
		assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
		Robolectric.buildActivity(WXPayEntryActivity.class, answer).create();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void weChat() throws Exception {
		click("微信支付");
		weChatAnswers();
		waitForToast("充值取消");
		assertEquals("87 60 role=1", lastOrder());
		WXAPIFactory.nextErrCode = 0;
		weChatAnswers();
		waitFor("充值成功");
		waitFor("订单号：87");
	}
}
