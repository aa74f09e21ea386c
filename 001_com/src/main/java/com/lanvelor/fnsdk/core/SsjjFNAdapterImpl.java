/*
 * Wraps a channel-specific SsjjFNAdapter set through setSsjjFNAdapter and forwards every SDK call
 * to it, logging each one except isSurportFunc first. Login and pay add a gate first: when
 * SsjjFNConfig reports the matching feature as disabled, they show a maintenance dialog on the UI
 * thread instead of calling the channel. Pay also rejects a missing or too-short uid and
 * normalises the price before forwarding. setSsjjFNAdapter must run before any other method,
 * because the wrapped field starts null and is dereferenced without checks.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUpdateListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.lanvelor.fnsdk.lang.SsjjFNLang;

/**
 * SsjjFNAdapter的实现类, 是对支持的渠道接口的一个实现类.
 */
class SsjjFNAdapterImpl extends SsjjFNAdapter {
	
	/**
	 * 当前对应的渠道的一个实现
	 */
	private SsjjFNAdapter mSsjjFNAdapter = null;
	
	/**
	 * 游戏定义的回调函数
	 */
	private SsjjFNUserListener mSsjjFNUserListener = null;
	
	/**
	 * 设置子类的对象
	 * @param ssjjFNAdapter	渠道的一个实现
	 */
	public void setSsjjFNAdapter(SsjjFNAdapter ssjjFNAdapter) {
		// Replaces the delegate outright with no null check. Every forwarding method below calls
		// through this field, so leaving it null makes each of them throw NullPointerException.
		mSsjjFNAdapter = ssjjFNAdapter;
	}
	
	/**
	 * 获取当前子类的对象
	 */
	public SsjjFNAdapter getSsjjFNAdapter() {
		return mSsjjFNAdapter;
	}
	

	///////// 以下是各个方法的实现
	
	@Override
	public void init(Activity activity, SsjjFNInitListener ssjjFNInitListener) {
		LogUtil.i("init, lang = " + SsjjFNLang.TAG);
		mSsjjFNAdapter.init(activity, ssjjFNInitListener);
	}

	@Override
	public void onStart() {
		LogUtil.i("onStart");
		mSsjjFNAdapter.onStart();
	}

	@Override
	public void onResume() {
		LogUtil.i("onResume");
		mSsjjFNAdapter.onResume();
	}

	@Override
	public void onRestart() {
		LogUtil.i("onRestart");
		mSsjjFNAdapter.onRestart();
	}

	@Override
	public void onPause() {
		LogUtil.i("onPause");
		mSsjjFNAdapter.onPause();
	}

	@Override
	public void onStop() {
		LogUtil.i("onStop");
		mSsjjFNAdapter.onStop();
	}

	@Override
	public void onDestroy() {
		LogUtil.i("onDestroy");
		mSsjjFNAdapter.onDestroy();
	}

	@Override
	public void onNewIntent(Intent newIntent) {
		LogUtil.i("onNewIntent, " + newIntent);
		mSsjjFNAdapter.onNewIntent(newIntent);
	}

	@Override
	public void login(final Activity activity) {
		LogUtil.i("login");
		try {
			// Any exception from the config lookup is printed and then ignored, so control falls
			// through to the channel login. A config failure therefore never blocks login.
			if (SsjjFNConfig.getInstance().isDisabled(1)) {
				String msg = "亲，系统维护，登录暂时关闭哦~~";
				// The configured message replaces the default only when it is non-blank after
				// trimming. A whitespace-only message keeps the built-in text.
				if (SsjjFNConfig.getInstance().login.msg != null && SsjjFNConfig.getInstance().login.msg.trim().length() > 0) {
					msg = "" + SsjjFNConfig.getInstance().login.msg;
				}
				
				LogUtil.i("login close, " + msg);
				
				final String msgFinal = msg;
				// Android dialogs must be created on the UI thread, and login may be invoked from
				// another thread, so the dialog is posted to the activity's UI thread.
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						AlertDialog.Builder alert = SsjjFNUtility.getAlertDialogBuilder(activity);
						alert.setTitle("登录提示");
						alert.setMessage(msgFinal);
						alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The listener stored by setUserListener is read when the button
								// is pressed, not when the dialog is built. If it was never set,
								// confirming the dialog reports nothing.
								if (mSsjjFNUserListener != null) {
									mSsjjFNUserListener.onLoginFailed(msgFinal);
								}
							}
						});
						alert.create().show();
					}
				});
				
				// Skips the channel login entirely, so the only feedback the game receives is
				// onLoginFailed from the dialog button.
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mSsjjFNAdapter.login(activity);
	}

	@Override
	public void switchUser(Activity activity) {
		LogUtil.i("switchUser");
		mSsjjFNAdapter.switchUser(activity);
	}

	@Override
	public void logout(Activity activity) {
		LogUtil.i("logout");
		mSsjjFNAdapter.logout(activity);
	}

	@Override
	public void setUserListener(SsjjFNUserListener ssjjFNUserListener) {
		LogUtil.i("setUserListener");
		// Kept locally as well as forwarded, because the closed-login dialog above reports through
		// it without involving the channel.
		mSsjjFNUserListener = ssjjFNUserListener;
		mSsjjFNAdapter.setUserListener(ssjjFNUserListener);
	}

	@Override
	public void pay(final Activity activity, final SsjjFNProduct productInfo, final SsjjFNPayListener ssjjFNPayListener) {
		LogUtil.i("pay, " + productInfo);
		try {
			// Same gate as login but with flag 2 and the pay section of the config. An exception
			// here also falls through to the normal pay path.
			if (SsjjFNConfig.getInstance().isDisabled(2)) {
				String msg = "亲，系统维护，充值暂时关闭哦~~";
				if (SsjjFNConfig.getInstance().pay.msg != null && SsjjFNConfig.getInstance().pay.msg.trim().length() > 0) {
					msg = SsjjFNConfig.getInstance().pay.msg;
				}
				
				LogUtil.i("pay close, " + msg);
				
				final String msgFinal = msg;
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						AlertDialog.Builder alert = SsjjFNUtility.getAlertDialogBuilder(activity);
						alert.setTitle("充值提示");
						alert.setMessage(msgFinal);
						alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (ssjjFNPayListener != null) {
									ssjjFNPayListener.onFailed(msgFinal);
								}
							}
						});
						alert.create().show();
					}
				});
				
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The uid must have at least two characters after trimming. For example, " 7 " trims to
		// "7" with length 1 and is rejected, while "12" passes. A null product or uid is rejected
		// the same way. In these cases the user sees only a toast, and the pay listener is never
		// called.
		if (productInfo == null || productInfo.uid == null || productInfo.uid.trim().length() < 2) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, "" + SsjjFNLang.MSG_UID_IS_INVAILID, Toast.LENGTH_SHORT).show();
				}
			});
			return;
		}
		
		// Mutates the caller's product object: a null price becomes "0" and " 6 " becomes "6". The
		// channel therefore always receives a non-null price.
		productInfo.price = productInfo.price == null ? "0" : productInfo.price.trim();
		mSsjjFNAdapter.pay(activity, productInfo, ssjjFNPayListener);
	}

	@Override
	public void showUserCenter(Activity activity) {
		LogUtil.i("showUserCenter");
		mSsjjFNAdapter.showUserCenter(activity);
	}

	@Override
	public void showGameCenter(Activity activity) {
		LogUtil.i("showGameCenter");
		mSsjjFNAdapter.showGameCenter(activity);
	}

	@Override
	public void showFloatBar(Activity activity) {
		LogUtil.i("showFloatBar");
		mSsjjFNAdapter.showFloatBar(activity);
	}

	@Override
	public void hideFloatBar(Activity activity) {
		LogUtil.i("hideFloatBar");
		mSsjjFNAdapter.hideFloatBar(activity);
	}

	@Override
	public void exit(SsjjFNExitListener ssjjFNExitListener) {
		LogUtil.i("exit");
		mSsjjFNAdapter.exit(ssjjFNExitListener);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.i("onActivityResult, " + requestCode + ", " + resultCode + ", " + data);
		mSsjjFNAdapter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean isSurportFunc(String funcName) {
		// Unlike the other forwarders this call is not logged, so capability queries can run often
		// without filling the log.
		return mSsjjFNAdapter.isSurportFunc(funcName);
	}

	@Override
	public void logLoginFinish(String uid) {
		LogUtil.i("logLoginFinish, " + uid);
		mSsjjFNAdapter.logLoginFinish(uid);
	}

	@Override
	public void logSelectServer(String roleLevel, String userName, String serverId) {
		LogUtil.i("logSelectServer, " + roleLevel + ", " + userName + ", " + serverId);
		mSsjjFNAdapter.logSelectServer(roleLevel, userName, serverId);
	}

	@Override
	public void logCreateRole(String roleId, String roleName, String serverId, String serverName) {
		// roleId is forwarded to the channel but left out of the log line.
		LogUtil.i("logCreateRole, " + roleName + ", " + serverId + ", " + serverName);
		mSsjjFNAdapter.logCreateRole(roleId, roleName, serverId, serverName);
	}

	@Override
	public void logRoleLevel(String roleLevel, String serverId) {
		LogUtil.i("logRoleLevel, " + roleLevel + ", " + serverId);
		mSsjjFNAdapter.logRoleLevel(roleLevel, serverId);
	}
	
	@Override
	public void checkAndUpdateVersion(Activity activity, SsjjFNUpdateListener updateListener) {
		LogUtil.i("checkAndUpdateVersion");
		mSsjjFNAdapter.checkAndUpdateVersion(activity, updateListener);
	}
	
	@Override
	public void showBBS(Activity activity) {
		LogUtil.i("showBBS");
		mSsjjFNAdapter.showBBS(activity);
	}
	
	@Override
	public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
		LogUtil.i("logEnterGame, " + roleId + ", " + roleName + ", " + roleLevel + ", " + serverId + ", " + serverName);
		mSsjjFNAdapter.logEnterGame(roleId, roleName, roleLevel, serverId, serverName);
	}
	
	@Override
	public void showPlatformExitDialog(SsjjFNExitDialogListener ssjjFNExitDialogListener) {
		LogUtil.i("showPlatformExitDialog");
		mSsjjFNAdapter.showPlatformExitDialog(ssjjFNExitDialogListener);
	}
}
