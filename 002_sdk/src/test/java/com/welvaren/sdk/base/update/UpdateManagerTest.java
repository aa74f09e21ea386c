package com.welvaren.sdk.base.update;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.Button;

import com.welvaren.net.Welvaren;
import com.welvaren.net.WelvarenException;
import com.welvaren.net.WelvarenVersionUpdateListener;
import com.welvaren.sdk.base.login.ApiConfig;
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

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Welvaren.versionUpdate: the version check against the stand-in server, the update dialog and the download. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
	private static final int APK_SIZE = 262144; // apkSize of stubs/data/update-version.json
	private Activity activity;
	private String answer;
	private final WelvarenVersionUpdateListener listener = new WelvarenVersionUpdateListener() {
		public void onNotNewVersion() { answer = "notNewVersion"; }
		public void onNotSDCard() { answer = "notSDCard"; }
		public void onCancelForceUpdate() { answer = "cancelForceUpdate"; }
		public void onCancelNormalUpdate() { answer = "cancelNormalUpdate"; }
		public void onCheckVersionFailure() { answer = "checkVersionFailure"; }
		public void onForceUpdateLoading() { answer = "forceUpdateLoading"; }
		public void onNormalUpdateLoading() { answer = "normalUpdateLoading"; }
		public void onNetWorkError() { answer = "netWorkError"; }
		public void onWelvarenException(WelvarenException e) { answer = "exception"; }
	};

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // account records in Robolectric's folders
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		Welvaren.init(activity, "4399_client", "4399_key");
		UpdateManager.getInstance().progressDialog = null; // the manager is a singleton that outlives a test
	}

	private void installed(String versionName) throws Exception {
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = versionName;
	}

	private String check() throws Exception {
		answer = null;
		Welvaren.getInstance().versionUpdate(activity, listener);
		for (int i = 0; i < 200 && answer == null && UpdateManager.getInstance().progressDialog == null; i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
		}
		return answer;
	}

	private static void waitFor(Button button, String text) throws Exception {
		for (int i = 0; i < 200 && !text.equals(button.getText().toString()); i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(text, button.getText().toString());
	}

	private static Button button(String text) {
		return DialogDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, text);
	}

	@Test
	public void newerVersionIsShownDownloadedAndHandedToTheInstaller() throws Exception {
		assertNull(check()); // installed 1.0 (manifest), server 1.2.0: the update dialog instead of an answer
		UpdateManager manager = UpdateManager.getInstance();
		UpdateDialogView view = manager.progressDialog;
		assertTrue(view.getDialog().isShowing());
		assertEquals("新版本：1.2.0", view.versionText.getText().toString());
		for (int i = 0; i < 200 && manager.latestVersion.fileSize == 0; i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(APK_SIZE, manager.latestVersion.fileSize); // Content-Length of the APK

		view.actionButton.performClick(); // mobile network (Robolectric's default): the data warning first
		button("继续更新").performClick();
		waitFor(view.actionButton, "立即安装");
		File apk = new File(UpdateUtils.getApkPath(activity, manager.latestVersion));
		assertEquals(activity.getExternalFilesDir(null), apk.getParentFile()); // the app's own folder, not shared storage
		assertEquals(APK_SIZE, apk.length());
		assertFalse(new File(UpdateUtils.getTempPath(activity, manager.latestVersion)).exists());

		view.actionButton.performClick();
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("file://" + apk.getPath(), install.getDataString());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void quittingANormalUpdateLetsTheGameGoOn() throws Exception {
		assertNull(check());
		UpdateManager.getInstance().progressDialog.exitButton.performClick();
		button("退出更新").performClick();
		assertEquals("cancelNormalUpdate", answer);
		assertNull(UpdateManager.getInstance().progressDialog);
	}

	@Test
	public void hostAppWithoutMetaDataIsCheckedToo() throws Exception {
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = null;
		assertNull(check()); // no packageHd to send: the check still shows the newer version
		assertTrue(UpdateManager.getInstance().progressDialog.getDialog().isShowing());
	}

	@Test
	public void failedCheckIsANetworkErrorOnlyWhenTheServerCannotBeReached() throws Exception {
		ApiConfig.baseUrl = "http://127.0.0.1:1/";
		assertEquals("netWorkError", check());
		ApiConfig.baseUrl = StandInServer.baseUrl() + "/missing/";
		assertEquals("checkVersionFailure", check());
	}

	@Test
	public void parseNeedsEveryKeyAndFillsAnEmptyDescription() throws Exception {
		String full = "{\"versionCode\":\"1.2.0\",\"updateDesc\":\"null\",\"downloadUrl\":\"http://h/a.apk\","
				+ "\"forceUpdate\":\"1\",\"hasPatch\":\"0\"}";
		UpdateInfo info = UpdateInfo.parse(activity, full, "/data/app/base.apk", "client");
		assertEquals("亲，由于添加了新的功能，需要下载新的包才能使用哦~", info.updateDesc);
		assertTrue(info.forceUpdate && info.isUpdatable());
		assertNull(info.apkUrl);
		assertNull(UpdateInfo.parse(activity, full.replace(",\"hasPatch\":\"0\"", ""), "", "client"));
		assertNull(UpdateInfo.parse(activity, "{\"code\":1}", "", "client"));
		assertFalse(UpdateInfo.parse(activity, full.replace("1.2.0", "0"), "", "client").isUpdatable());
		assertFalse(UpdateInfo.parse(activity, full.replace("http://h/a.apk", "null"), "", "client").isUpdatable());
	}

	@Test
	public void newerMeansNumericallyHigherThanTheInstalledVersionName() throws Exception {
		installed("1.9");
		UpdateInfo info = new UpdateInfo();
		info.versionCode = "1.10";
		assertTrue(info.isNewerThanInstalled(activity));
		info.versionCode = "1.9.0";
		assertFalse(info.isNewerThanInstalled(activity));
	}
}
