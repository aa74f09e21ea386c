package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.content.Intent;

import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUpdateListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;

/**
 * FN接口: 每个渠道实现一个子类. 有方法体的方法是渠道可以不提供的功能(默认什么都不做).
 */
public abstract class SsjjFNAdapter {

	public abstract void init(Activity activity, SsjjFNInitListener listener);

	public abstract void setUserListener(SsjjFNUserListener listener);

	public abstract void login(Activity activity);

	public abstract void logout(Activity activity);

	public void switchUser(Activity activity) {
	}

	public abstract void pay(Activity activity, SsjjFNProduct product, SsjjFNPayListener listener);

	public void showUserCenter(Activity activity) {
	}

	public void showBBS(Activity activity) {
	}

	public void showGameCenter(Activity activity) {
	}

	public abstract void showFloatBar(Activity activity);

	public void hideFloatBar(Activity activity) {
	}

	public abstract void exit(SsjjFNExitListener listener);

	public abstract void showPlatformExitDialog(SsjjFNExitDialogListener listener);

	public abstract void checkAndUpdateVersion(Activity activity, SsjjFNUpdateListener listener);

	public abstract boolean isSurportFunc(String funcName);

	public abstract void logLoginFinish(String uid);

	public abstract void logSelectServer(String roleLevel, String userName, String serverId);

	public abstract void logCreateRole(String roleId, String roleName, String serverId, String serverName);

	public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
	}

	public abstract void logRoleLevel(String roleLevel, String serverId);

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public abstract void onStart();

	public abstract void onResume();

	public abstract void onRestart();

	public abstract void onPause();

	public abstract void onStop();

	public abstract void onDestroy();

	/**
	 * name是否是tags中的一个
	 */
	protected boolean isIn(String name, String... tags) {
		for (String tag : tags) {
			if (tag.equals(name)) {
				return true;
			}
		}
		return false;
	}
}
