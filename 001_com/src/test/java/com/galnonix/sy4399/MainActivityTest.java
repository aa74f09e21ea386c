package com.galnonix.sy4399;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galnonix.union.UnityRun;
import com.unity3d.player.UnityPlayer;
import com.welvaren.net.Plugin;
import com.welvaren.net.Welvaren;
import com.welvaren.sdk.base.device.RecordDao;
import com.welvaren.sdk.base.pay2.PayDialog;
import com.welvaren.server.StandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.galnonix.union.UnityRun.message;
import static com.welvaren.sdk.base.pay2.DialogDriver.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What Unity calls on sy4399.MainActivity (Config.callType, then callActivity), end to end through the platform SDK and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;
	private int events;

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // account records in Robolectric's folders
		UnityRun.server = StandInServer.start();
		events = UnityRun.server.requestsTo("/service/stat/event").size();
		UnityPlayer.messages.clear();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Welvaren.getInstance().logout(activity);
		activity.init("Game");
	}

	@After
	public void closeRecharge() {
		PayDialog.dismiss();
	}

	private void call(String callType) {
		Config.callType = callType;
		activity.callActivity();
		ShadowLooper.idleMainLooper();
	}

	private void signIn(String account) throws InterruptedException {
		UnityPlayer.messages.clear();
		call("authorize");
		UnityRun.signIn(account);
		assertEquals("authorizeComplete", message("CallActivityBack"));
	}

	/** Waits for the statistics event `type` sent in this test. */
	private StandInServer.Request event(String type) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			List<StandInServer.Request> all = UnityRun.server.requestsTo("/service/stat/event");
			for (StandInServer.Request r : all.subList(events, all.size())) {
				if (r.param("type").equals(type)) {
					return r;
				}
			}
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
		}
		fail("no event " + type);
		return null;
	}

	/** Clicks `choice`, then pays in the open recharge dialog, and answers the URL of the order page it opens. */
	private String orderPage(String choice) throws InterruptedException {
		View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		for (int i = 0; i < 200 && find(root, TextView.class, choice) == null; i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
		}
		find(root, TextView.class, choice).performClick();
		find(root, TextView.class, "立即充值").performClick();
		ShadowLooper.idleMainLooper();
		return shadowOf(find(root, WebView.class, null)).getLastLoadedUrl();
	}

	@Test
	public void authorizeSignsInOrRepliesCancel() throws Exception {
		call("authorize");
		UnityRun.click(ShadowDialog.getLatestDialog(), "取消");
		assertEquals("authorizeCancel", message("CallActivityBack"));

		signIn("player1");
		assertEquals("player1", Config.username);
		assertTrue(Config.suid.matches("[0-9]+") && Config.verifyToken.length() == 32 && Config.signStr.length() == 32);
		assertTrue(Config.timestamp.matches("[0-9]+") && !Config.targetServerId.isEmpty() && !Config.comeFrom.isEmpty());
		Dialog before = ShadowDialog.getLatestDialog();
		call("authorize");
		assertSame(before, ShadowDialog.getLatestDialog());
		assertEquals("您已登录！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payAndPayQuotaOpenTheRechargeOnlyWhenSignedIn() throws Exception {
		Dialog before = ShadowDialog.getLatestDialog();
		call("pay");
		Config.payQuotaMoney = 6;
		call("payQuota");
		assertSame(before, ShadowDialog.getLatestDialog());

		signIn("player1");
		before = ShadowDialog.getLatestDialog();
		Config.payQuotaMoney = 0;
		call("payQuota");
		assertEquals("定额支付最小金额是 1", ShadowToast.getTextOfLatestToast());
		assertSame(before, ShadowDialog.getLatestDialog());

		Config.payInfo = "cb-sy";
		Config.serverId = "s7";
		call("pay");
		String url = orderPage("10元");
		assertTrue(url, url.contains("pay_money=10&") && url.contains("&callback_info=cb-sy") && url.contains("serverId=s7"));
		assertFalse(url, url.contains("oauth_token=&")); // the signed-in account's token
		Config.payQuotaMoney = 6;
		call("payQuota");
		url = orderPage("网页支付");
		assertTrue(url, url.contains("pay_money=6&") && url.contains("&callback_info=cb-sy"));
	}

	@Test
	public void versionUpdateOnTheLatestVersionSaysSo() throws Exception {
		String latest = new JSONObject(StandInServer.readData("update-version.json")).getString("versionCode");
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = latest;
		call("versionUpdate");
		for (int i = 0; i < 200 && !"已经是最新版本".equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
		}
		assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
		List<StandInServer.Request> checks = UnityRun.server.requestsTo("/service/version/get_info");
		assertEquals("galnonix", checks.get(checks.size() - 1).param("packageHd"));
	}

	@Test
	public void cleanLocalDataSignsOut() throws Exception {
		signIn("player1");
		assertFalse(RecordDao.findAll(RecordDao.getDatabase()).isEmpty());
		call("cleanLocalData");
		assertFalse(Welvaren.getInstance().isLogin());
		assertTrue(RecordDao.findAll(RecordDao.getDatabase()).isEmpty());
	}

	@Test
	public void logsReachTheStatisticsServerWithTheServerId() throws Exception {
		signIn("player1");
		Config.serverId = "s9";
		Config.creatRoleName = "roleA";
		Config.roleLevel = 12;
		for (String log : new String[] {"loginServerLog", "activityOpenLog", "activityBeforeLoginLog", "createRoleLog", "roleLevelLog"}) {
			call(log);
		}
		String[][] expected = {{"select_server", ""}, {"open_app", ""}, {"before_login", ""}, {"create_role", "roleA"}, {"role_level", "12"}};
		for (String[] e : expected) {
			StandInServer.Request r = event(e[0]);
			assertEquals("player1|" + e[1], r.param("value"));
			assertEquals("s9", r.param("serverId"));
		}
	}

	@Test
	public void showSdkShowsTheAssistantAndExitAppFinishes() throws Exception {
		call("showSdk");
		assertSame(activity, Plugin.getInstance().shownOn);
		call("exitApp");
		assertTrue(activity.isFinishing());
	}
}
