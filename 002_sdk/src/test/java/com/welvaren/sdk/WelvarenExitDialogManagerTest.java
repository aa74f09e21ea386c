package com.welvaren.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.widget.Button;
import android.widget.TextView;

import com.welvaren.net.OnWelvarenExitDialogManagerListener;
import com.welvaren.net.Welvaren;
import com.welvaren.sdk.base.device.AccountRecord;
import com.welvaren.sdk.base.login.ApiConfig;
import com.welvaren.sdk.base.pay2.DialogDriver;
import com.welvaren.server.StandInServer;
import com.welvaren.xutils.http.ResponseInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Welvaren.showExitDialog: the platform's exit dialog, its pages from the server's info, and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class WelvarenExitDialogManagerTest {
	private static final String INFO = "/plugin/service/logout_info";
	private static StandInServer server;
	private Activity activity;
	private final StringBuilder calls = new StringBuilder();
	private final OnWelvarenExitDialogManagerListener listener = new OnWelvarenExitDialogManagerListener() {
		public void onShowWeb() { calls.append("web "); }
		public void onExit() { calls.append("exit "); }
		public void onCancel() { calls.append("cancel "); }
	};

	@BeforeClass
	public static void startServer() throws Exception {
		server = StandInServer.start();
	}

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // account records in Robolectric's folders
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		Welvaren.init(activity, "4399_client", "4399_key");
		Welvaren.getInstance().logout(activity);
		WelvarenExitDialogManager.mode = 0; // the manager's state is static and outlives a test
		WelvarenExitDialogManager.infoStatus = 0;
	}

	private static void signIn() {
		AccountRecord account = new AccountRecord();
		account.token = "token-alice";
		ApiConfig.getInstance().setLoginInfo(account);
	}

	private static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(done.call());
	}

	/** The shown view of this type and text in the latest dialog ("" for the close button). */
	private static TextView find(Class<? extends TextView> type, String text) {
		return DialogDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type, text);
	}

	private static Callable<Boolean> shows(final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return find(TextView.class, text) != null;
			}
		};
	}

	private static void click(String text) {
		find(Button.class, text).performClick();
	}

	@Test
	public void signedInPlayerSeesTheServersImagesAndEachButtonAnswers() throws Exception {
		signIn();
		int requests = server.requestsTo(INFO).size();
		WelvarenExitDialogManager.show(activity, listener);
		Dialog dialog = ShadowDialog.getLatestDialog();
		await(shows("查看活动"));
		assertEquals("token-alice", server.requestsTo(INFO).get(requests).param("oauth_token"));
		assertEquals(2, WelvarenExitDialogManager.indicators.length);
		for (Object path : WelvarenExitDialogManager.imagePaths) {
			assertTrue(new File((String) path).isFile());
		}
		click("退出游戏");
		assertFalse(dialog.isShowing());

		WelvarenExitDialogManager.show(activity, listener);
		assertTrue(shows("查看活动").call()); // pages from the cached images, without asking again
		assertEquals(requests + 1, server.requestsTo(INFO).size());
		click("查看活动");
		assertEquals("http://127.0.0.1:18399/plugin/exit/event",
				shadowOf(activity).getNextStartedActivity().getDataString());

		WelvarenExitDialogManager.show(activity, listener);
		click("");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("exit web cancel ", calls.toString());
	}

	@Test
	public void unreachableServerGivesTheRetryPageAndRetryLoadsTheImages() throws Exception {
		signIn();
		ApiConfig.baseUrl = "http://127.0.0.1:1/";
		WelvarenExitDialogManager.show(activity, listener);
		Thread.sleep(200);
		ShadowLooper.idleMainLooper();
		assertTrue(shows("哎呀，出错了，点击 ").call());

		ApiConfig.baseUrl = StandInServer.baseUrl() + StandInServer.API_PREFIX + "/";
		click("重新获取信息");
		assertSame(WelvarenExitDialogManager.errorLayout, WelvarenExitDialogManager.loadingView.getParent());
		assertNotNull(WelvarenExitDialogManager.timerTask);
		await(shows("查看活动"));
	}

	@Test
	public void withoutImagesTheDialogOnlyAsksAndItsSecondButtonCancels() throws Exception {
		final int requests = server.requestsTo(INFO).size();
		WelvarenExitDialogManager.show(activity, listener);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return server.requestsTo(INFO).size() > requests;
			}
		});
		Thread.sleep(100);
		ShadowLooper.idleMainLooper();
		assertTrue(shows("是否确定退出游戏？").call()); // not signed in: no retry button
		assertNull(find(Button.class, "重新获取信息"));

		new LogoutInfoCallback().onSuccess(new ResponseInfo<String>("{\"status\":1,\"imgList\":[]}"));
		await(shows("确定退出游戏？ "));
		click("取消退出");
		assertEquals("cancel ", calls.toString());
	}

	@Test
	public void reopenedBeforeTheImagesLandItShowsTheRetryPageUntilTheyDo() throws Exception {
		signIn(); // the info came after the dialog was closed; its image is still on its way
		new LogoutInfoCallback().onSuccess(new ResponseInfo<String>("{\"status\":1,\"imgList\":[{\"imgFile\":\""
				+ StandInServer.baseUrl() + "/plugin/exit/img_1.png?late\"}]}"));
		WelvarenExitDialogManager.show(activity, listener);
		assertTrue(shows("哎呀，出错了，点击 ").call());
		assertNotNull(find(Button.class, "重新获取信息"));
		await(new Callable<Boolean>() {
			public Boolean call() {
				return WelvarenExitDialogManager.imagePaths.size() == 1;
			}
		});
		assertNull(find(TextView.class, "哎呀，出错了，点击 "));
	}
}
