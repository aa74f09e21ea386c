package com.welvaren.net;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.welvaren.sdk.Analytics;
import com.welvaren.sdk.WelvarenExitDialogManager;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.device.AccountRecord;
import com.welvaren.sdk.base.device.DeviceInfo;
import com.welvaren.sdk.base.device.RecordDao;
import com.welvaren.sdk.base.login.ApiConfig;
import com.welvaren.sdk.base.login.LoginDialog;
import com.welvaren.sdk.base.pay2.PayDialog;
import com.welvaren.sdk.base.ui.DisplayUtils;
import com.welvaren.sdk.base.update.UpdateManager;
import com.welvaren.sdk.base.util.StringUtils;

/**
 * 平台 SDK 的入口：游戏只调用这个类。
 */
public class Welvaren {

	private static final Welvaren instance = new Welvaren();
	private Context context;
	private WelvarenPluginListener pluginListener;

	public static Welvaren getInstance() {
		return instance;
	}

	public static void init(Context context, String clientId, String clientKey) {
		try {
			ApiConfig.baseUrl = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("com.welvaren.apiUrl");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		WelvarenSDK.init(clientId, clientKey);
		DeviceInfo info = DeviceInfo.getInstance(context);
		info.clientId = clientId;
		info.clientKey = clientKey;
		DisplayUtils.init(context);
		RecordDao.init(context);
		instance.context = context;
		Plugin.getInstance().ready = true;
		if (instance.pluginListener != null) {
			instance.pluginListener.onSuccess();
			instance.pluginListener = null;
		}
	}

	public boolean isLogin() {
		return StringUtils.isNotEmpty(ApiConfig.getInstance().getLoginInfo().token);
	}

	public void authorize(Activity activity, WelvarenDialogListener listener) {
		LoginDialog.show(activity, listener);
	}

	// 切换账号的通知来自助手插件，插件不会通知：无需保存
	public void setOnSwitchUserListener(WelvarenDialogListener listener) {
	}

	public void switchUser(Activity activity, WelvarenDialogListener listener) {
		authorize(activity, listener);
	}

	public void logout(Activity activity) {
		ApiConfig.getInstance().setLoginInfo(null);
	}

	public void cleanLocalData(Activity activity) {
		SQLiteDatabase db = RecordDao.getDatabase();
		for (Object record : RecordDao.findAll(db)) {
			RecordDao.deleteByKey(db, ((AccountRecord) record).key);
		}
		logout(activity);
	}

	public void setServerId(String serverId) {
		DeviceInfo.getInstance(context).serverId = serverId;
	}

	public void pay(Activity activity, int money, String payInfo, DialogInterface.OnDismissListener listener) {
		PayDialog.show(activity, money, payInfo, listener);
	}

	public void pay(Activity activity, int money, String payInfo) {
		pay(activity, money, payInfo, null);
	}

	public void versionUpdate(Activity activity, WelvarenVersionUpdateListener listener) {
		UpdateManager.getInstance().checkUpdate(activity, listener);
	}

	public void showExitDialog(Activity activity, OnWelvarenExitDialogManagerListener listener) {
		WelvarenExitDialogManager.show(activity, listener);
	}

	public void exitApp(Activity activity) {
		DeviceInfo info = DeviceInfo.getInstance(activity);
		info.stopBatteryListener();
		info.stopSensor(activity);
		activity.finish();
	}

	// 统计：事件、事件值和当前登录的账号；服务器 id 随公共参数上报
	private void log(Activity activity, String event, String value) {
		Analytics.onEvent(activity, "sdk", event, ApiConfig.getInstance().getLoginInfo().username + "|" + value);
	}

	public void activityOpenLog(Activity activity) {
		log(activity, "open_app", "");
	}

	public void activityBeforeLoginLog(Activity activity) {
		log(activity, "before_login", "");
	}

	public void loginServerLog(Activity activity) {
		log(activity, "select_server", "");
	}

	public void createRoleLog(Activity activity, String roleName) {
		log(activity, "create_role", roleName);
	}

	public void roleLevelLog(Activity activity, String roleLevel) {
		log(activity, "role_level", roleLevel);
	}

	public void setPluginListener(WelvarenPluginListener listener) {
		if (Plugin.getInstance().ready) {
			listener.onSuccess();
		} else {
			pluginListener = listener;
		}
	}

	public void showAssistant(Activity activity) {
		Plugin.getInstance().show(activity);
	}

	public void invokePlugin(Activity activity, int type, String action, Bundle args) {
		Plugin.getInstance().invoke(activity, type, action, args);
	}

	public void onStart() {
		Plugin.getInstance().onStart();
	}

	public void onRestart() {
		Plugin.getInstance().onRestart();
	}

	public void onResume() {
		Plugin.getInstance().onResume();
	}

	public void onPause() {
		Plugin.getInstance().onPause();
	}

	public void onStop() {
		Plugin.getInstance().onStop();
	}

	public void onDestroy() {
		Plugin.getInstance().onDestroy();
	}

	// 助手插件不会启动需要返回结果的 Activity，没有需要转交的结果
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
