/*
 * Announces this SDK's version to other apps by broadcast and records versions in shared
 * preferences. sendCheckVersion builds the common intent and adds the check action, version and
 * package extras. It then hands the intent to a PushCheckTask on a fresh Timer, so the broadcast
 * goes out after 3000 ms off the calling thread.
 */
package com.welvaren.sdk.base.push;

import android.content.Context;
import android.content.Intent;

import com.welvaren.sdk.DebugLog;
import com.welvaren.sdk.WelvarenSDK;

import java.util.Timer;

public class PushBroadcaster {
	private static final String TAG = PushBroadcaster.class.getSimpleName();

	public static void sendCheckVersion(Context context) {
		sendCheckVersion(context, WelvarenSDK.SDK_VERSION, "");
	}
	
	public static void sendCheckVersion(Context context, String runningVersion, String corePkg) {
		DebugLog.log(TAG, WelvarenSDK.SDK_VERSION + ", broadcast CheckVersion");
		Intent intent = createIntent(context);

		intent.putExtra("_ssjj_action_", "checkVersion");
		// This replaces the SDK version that createIntent stored under the same key with
		// runningVersion.
		intent.putExtra("_ssjj_version_", runningVersion);
		intent.putExtra("_ssjj_latest_version_package_", corePkg);

		Timer t = new Timer();
		t.schedule(new PushCheckTask(context, intent, t), 3000);
	}

	public static Intent createIntent(Context context) {
		Intent intent = new Intent();
		intent.setAction("com.welvaren.sdk.action.SDK_RECEIVER");
		intent.putExtra("_ssjj_from_", "base");
		intent.putExtra("_ssjj_from_package_", context.getPackageName());
		intent.putExtra("_ssjj_version_", WelvarenSDK.SDK_VERSION);
		return intent;
	}

	/**
	 * Both save methods write to the same per-package preferences file under different keys;
	 * commit writes synchronously.
	 */
	public static void saveVersion(Context context) {
		context.getSharedPreferences(
				context.getPackageName() + ".pub_version_base", Context.MODE_PRIVATE)
				.edit().putString("version", WelvarenSDK.SDK_VERSION).commit();
	}

	public static void saveRunningVersion(Context context) {
		context.getSharedPreferences(
				context.getPackageName() + ".pub_version_base", Context.MODE_PRIVATE)
				.edit().putString("version_running", WelvarenSDK.SDK_VERSION).commit();
	}
}
