package com.welvaren.sdk.base.login;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.welvaren.net.DialogError;
import com.welvaren.net.Welvaren;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenException;
import com.welvaren.sdk.base.device.RecordDao;
import com.welvaren.server.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	private Activity activity;

	/** Records the one answer of a sign-in. */
	static class Answer implements WelvarenDialogListener {
		String result;
		Bundle values;

		public void onComplete(Bundle values) {
			this.values = values;
			result = "complete";
		}

		public void onError(DialogError e) {
			result = "error:" + e.getMessage();
		}

		public void onCancel() {
			result = "cancel";
		}

		public void onWelvarenException(WelvarenException e) {
			result = "exception";
		}

		Answer await() throws InterruptedException {
			for (int i = 0; i < 200 && result == null; i++) {
				Thread.sleep(25);
				ShadowLooper.idleMainLooper();
			}
			return this;
		}
	}

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		Welvaren.init(activity, "4399_client", "4399_key");
		Welvaren.getInstance().cleanLocalData(activity);
	}

	/** Types into the sign-in dialog that authorize shows and presses its sign-in button. */
	private Dialog signIn(String account, String password, Answer answer) {
		Welvaren.getInstance().authorize(activity, answer);
		Dialog dialog = ShadowDialog.getLatestDialog();
		List<View> views = new ArrayList<View>();
		collect(dialog.getWindow().getDecorView(), views);
		((EditText) views.get(0)).setText(account);
		((EditText) views.get(1)).setText(password);
		((Button) views.get(2)).performClick();
		return dialog;
	}

	private static void collect(View view, List<View> into) {
		if (view instanceof EditText || view instanceof Button) {
			into.add(view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), into);
			}
		}
	}

	@Test
	public void signInKeepsTheAccountUntilLogoutAndCleanLocalDataDropsIt() throws Exception {
		Answer first = new Answer();
		signIn("alice", "secret", first);
		assertEquals("complete", first.await().result);
		Bundle values = first.values;
		assertEquals("alice", values.getString("username"));
		for (String key : new String[]{"suid", "timestamp", "signStr", "verifyToken", "targetServerId", "comeFrom"}) {
			assertFalse(key, values.getString(key).isEmpty());
		}
		assertTrue(Welvaren.getInstance().isLogin());
		assertEquals(values.getString("access_token"), ApiConfig.getInstance().getLoginInfo().token);
		assertEquals(1, RecordDao.findAll(RecordDao.getDatabase()).size());

		Welvaren.getInstance().logout(activity);
		assertFalse(Welvaren.getInstance().isLogin());

		Welvaren.getInstance().cleanLocalData(activity);
		assertFalse(Welvaren.getInstance().isLogin());
		assertEquals(0, RecordDao.findAll(RecordDao.getDatabase()).size());
	}

	@Test
	public void emptyPasswordIsRefusedWithoutARequest() throws Exception {
		int before = StandInServer.start().requestsTo("/service/user/login").size();
		Answer answer = new Answer();
		Dialog dialog = signIn("alice", "", answer);
		Thread.sleep(200);
		ShadowLooper.idleMainLooper();
		assertTrue(dialog.isShowing());
		assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
		assertNull(answer.result);
		assertEquals(before, StandInServer.start().requestsTo("/service/user/login").size());
		assertFalse(Welvaren.getInstance().isLogin());
	}

	@Test
	public void refusalAndFailureOfTheRequestReachTheListener() throws Exception {
		Answer refused = new Answer();
		LoginDialog.signIn(activity, "alice", "", refused);
		assertTrue(refused.await().result.startsWith("error:"));
		ApiConfig.baseUrl = "http://127.0.0.1:1/";
		Answer failed = new Answer();
		LoginDialog.signIn(activity, "alice", "secret", failed);
		assertEquals("exception", failed.await().result);
		assertFalse(Welvaren.getInstance().isLogin());
	}
}
