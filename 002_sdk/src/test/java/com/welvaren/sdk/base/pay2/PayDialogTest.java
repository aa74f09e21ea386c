package com.welvaren.sdk.base.pay2;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.welvaren.sdk.base.login.ApiConfig;
import com.welvaren.sdk.pay.PayGroup;
import com.welvaren.sdk.pay.PayType;
import com.welvaren.sdk.pay.PayTypeInfo;
import com.welvaren.server.PayRoutes;
import com.welvaren.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static com.welvaren.sdk.base.pay2.DialogDriver.find;
import static com.welvaren.sdk.base.pay2.DialogDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PayDialogTest.PostingWebView.class)
public class PayDialogTest {
	private static final String API = StandInServer.baseUrl();
	private Activity activity;
	private boolean dismissed;
	private final DialogInterface.OnDismissListener gameListener = new DialogInterface.OnDismissListener() {
		public void onDismiss(DialogInterface dialog) {
			dismissed = true;
		}
	};

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Before
	public void setUp() {
		ApiConfig.baseUrl = API;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		PayDialog.dismiss();
	}

	private static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 400 && !done.call(); i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
		}
		assertTrue("timed out", done.call());
	}

	private void showAndLoad(int amount) throws Exception {
		assertTrue(PayDialog.show(activity, amount, "cb-info", gameListener));
		await(new Callable<Boolean>() {
			public Boolean call() {
				return PayDialog.content.getPayItem(0) != null;
			}
		});
	}

	private static View text(String text) {
		return find(PayDialog.dialog.getWindow().getDecorView(), TextView.class, text);
	}

	private static void click(String text) {
		assertNotNull(text, text(text));
		text(text).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static RechargeBaseView panel() {
		return PayDialog.content.mainPanel.currentPanel;
	}

	private static List<String> groupKeys() {
		List<String> keys = new ArrayList<String>();
		for (int i = 0; PayDialog.content.getPayItem(i) != null; i++) {
			keys.add(PayDialog.content.getPayItem(i).key);
		}
		return keys;
	}

	/** Robolectric's web view keeps no POST: this one keeps its address as the last loaded and its body. */
	@Implements(WebView.class)
	public static class PostingWebView extends ShadowWebView {
		String postData;

		@Implementation
		protected void postUrl(String url, byte[] data) {
			loadUrl(url);
			postData = new String(data);
		}
	}

	private static WebView webView() {
		return find(PayDialog.dialog.getWindow().getDecorView(), WebView.class, null);
	}

	/** What the web view loaded; then the page is read from the server (sent what the web view posted) and its end handed to the web view client. */
	private static String payOnWebPage() throws Exception {
		WebView web = webView();
		String url = shadowOf(web).getLastLoadedUrl();
		URLConnection connection = new URL(url).openConnection();
		String posted = ((PostingWebView) Shadow.extract(web)).postData;
		if (posted != null) {
			connection.setDoOutput(true);
			connection.getOutputStream().write(posted.getBytes("UTF-8"));
		}
		Scanner page = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
		String end = page.next().replaceAll("(?s).*url=([^\"]*)\".*", "$1");
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, API + end));
		return url;
	}

	@Test
	public void cardChannelOpensTheOrderPageAndAnUnpaidOrderReturnsToThePanel() throws Exception {
		showAndLoad(0);
		List<String> keys = groupKeys();
		assertEquals("[29_52, 81, 86, 43, 28_30_41, 31, 20, 96, 110, 104, 87]", keys.toString()); // SMS: no SIM here
		assertTrue(panel() instanceof GameCoinRechargeView);

		click("手机充值卡");
		assertTrue(panel() instanceof CardRechargeView);
		click("联通");
		click("30元");
		type(panel().cardNumberInput, "123456789012345");
		type(panel().cardPasswordInput, "1234567890123456789");
		click("立即充值");

		PostingWebView web = Shadow.extract(webView());
		String url = payOnWebPage();
		assertTrue(url, url.startsWith(API + "/service/pay/order?pay_money=30&pay_type=30&select_money=30&oauth_token="));
		assertTrue(url, url.endsWith("&callback_info=cb-info"));
		assertEquals("sub_type=123456789012345%7C1234567890123456789", web.postData);
		for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
			assertFalse(log.msg, log.msg.contains("1234567890123456789"));
		}
		assertNotNull(text("充值失败"));
		click("返回充值");
		assertTrue(panel() instanceof CardRechargeView);
		assertFalse(dismissed);
	}

	@Test
	public void platformBalanceIsFetchedAndBoundsTheExchange() throws Exception {
		showAndLoad(0);
		click("手游币兑换");
		await(new Callable<Boolean>() {
			public Boolean call() {
				return text("立即充值") != null;
			}
		});
		assertEquals(50, ((ExchangeView) panel()).getBalance());
		type(panel().otherAmountInput, "60");
		click("立即充值");
		assertEquals("您的手游币余额不足", ShadowToast.getTextOfLatestToast());
		type(panel().otherAmountInput, "20");
		click("立即充值");
		String url = shadowOf(find(PayDialog.dialog.getWindow().getDecorView(), WebView.class, null)).getLastLoadedUrl();
		assertTrue(url, url.contains("pay_money=20&pay_type=96&"));
	}

	@Test
	public void smsOrderIsSentAndPolledUntilTheTestMarksItPaid() throws Exception {
		TelephonyManager tm = activity.getSystemService(TelephonyManager.class);
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
		shadowOf(tm).setSimOperator("46000");
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
		showAndLoad(0);
		assertFalse(groupKeys().contains("32_33_34")); // offered on the way out the first time
		PayDialog.dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(panel() instanceof SmsPayPanel);

		click("立即充值");
		assertEquals("请选择金额", ShadowToast.getTextOfLatestToast());
		click("10元");
		click("立即充值");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		final StandInServer server = StandInServer.start();
		final int checks = server.requestsTo("/service/pay/check_order").size();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return server.requestsTo("/service/pay/check_order").size() > checks;
			}
		});
		SmsManager sms = SmsManager.getDefault();
		String orderId = server.requestsTo("/service/pay/check_order").get(checks).param("order_id");
		assertEquals("10658000", shadowOf(sms).getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("CZ10#" + orderId, shadowOf(sms).getLastSentTextMessageParams().getText());
		ShadowLooper.idleMainLooper();
		assertNull(text("充值成功"));

		PayRoutes.markPaid(orderId);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return text("充值成功") != null;
			}
		});
		click("返回游戏");
		assertNull(PayDialog.dialog);
		assertTrue(dismissed);
	}

	@Test
	public void unreachableServerShowsTheLoadFailureAndRetryLoadsTheList() throws Exception {
		ApiConfig.baseUrl = "http://127.0.0.1:1/";
		PayDialog.show(activity, 0, "cb-info", gameListener);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return text("获取充值列表失败") != null;
			}
		});
		ApiConfig.baseUrl = API;
		click("重新获取");
		await(new Callable<Boolean>() {
			public Boolean call() {
				return PayDialog.content.getPayItem(0) != null;
			}
		});
		assertTrue(panel() instanceof GameCoinRechargeView);
	}

	@Test
	public void fixedAmountIsClampedTo9999() {
		PayDialog.show(activity, 20000, "cb-info", gameListener);
		assertEquals(9999, PayDialog.content.payInfo.code);
	}

	@Test
	public void pageResultWithSuccessClosesTheDialog() throws Exception {
		showAndLoad(0);
		assertTrue(PayDialog.content.handlePayResult(API + "/pay/order/show?native=1&result=1&orderId=7&tip=ok"));
		assertNotNull(text("订单号：7\nok"));
		click("返回游戏");
		assertTrue(dismissed);
	}

	@Test
	public void listDropsHiddenChannelsAndGroupsByPanel() {
		ArrayList list = PayType.parseList("[{pay_type:'29',name:'a',display:'1',open_type:0,allow_money:'10'},"
				+ "{pay_type:'95',name:'b',display:'0',open_type:0,allow_money:'10'},"
				+ "{pay_type:'30',name:'c',display:'',open_type:0,allow_money:'10'},"
				+ "{pay_type:'28',name:'d',display:'1'},{pay_type:'52',name:'e',display:'1',open_type:1,allow_money:'10'}]");
		assertEquals(3, list.size());
		assertEquals("10|50|100", ((PayType) list.get(1)).allowMoney); // open_type missing: parsing stopped there
		ArrayList groups = PayTypeInfo.groupByKey(list);
		assertEquals(2, groups.size());
		assertEquals("29_52", ((PayGroup) groups.get(0)).key);
		assertEquals(2, ((PayGroup) groups.get(0)).items.size());
		assertEquals("pay_icon_phone_card.png", ((PayGroup) groups.get(1)).iconFile);
	}
}
