package com.welvaren.sdk.base.login;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welvaren.net.DialogError;
import com.welvaren.net.Welvaren;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenException;
import com.welvaren.sdk.base.pay2.DialogDriver;
import com.welvaren.server.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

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

		public void onComplete(Bundle values) {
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
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // account records in Robolectric's folders
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		Welvaren.init(activity, "4399_client", "4399_key");
		Welvaren.getInstance().cleanLocalData(activity);
	}

	/** Types into the sign-in dialog that authorize shows and presses its sign-in button. */
	private Dialog signIn(String account, String password, Answer answer) {
		Welvaren.getInstance().authorize(activity, answer);
		Dialog dialog = ShadowDialog.getLatestDialog();
		View root = dialog.getWindow().getDecorView();
		DialogDriver.find(root, EditText.class, "").setText(account); // the first empty field, then the next
		DialogDriver.find(root, EditText.class, "").setText(password);
		DialogDriver.find(root, Button.class, "登录").performClick();
		return dialog;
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
