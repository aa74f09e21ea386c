/*
 * Runs one payment through an external secure-pay plugin. pay stores the order and listener, can
 * check that the plugin is installed, and then starts the payer with a handler built over this
 * helper. The handler, the install receiver and this helper share orderInfo, listener and the
 * progress dialog. registerReceiver and unregisterReceiver should be paired on the same context.
 */
package com.welvaren.sdk.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.welvaren.sdk.Analytics;
import com.welvaren.sdk.DebugLog;
import com.welvaren.sdk.ErrorReporter;
import com.welvaren.sdk.pay.ali.AliDialogFactory;
import com.welvaren.sdk.pay.ali.AliPluginChecker;
import com.welvaren.sdk.pay.ali.MobileSecurePayer;

public class PayAliHelper {
	static final String TAG = PayAliHelper.class.getSimpleName();
	String orderInfo = null;
	PayResultListener listener = null;
	private Handler handler = new PayAliHandler(this) ;
	private Context context;
	private ProgressDialog progressDialog = null;// 正在支付的提示框
	private BroadcastReceiver installReceiver = null;

	public PayAliHelper(Context context) {
		this.context = context;
	}

	/**
	 * Maps a plugin status code to a user message: 9000 means success, 4000 not completed, 6001
	 * cancelled, and any other code failure.
	 */
	String getResultMessage(int code) {
		String message = "充值失败";
		switch (code) {
		case 9000:// 成功
			message = "充值成功";
			break;
		case 4000:
			message = "操作未成功";
			break;
		case 6001:// 取消
			message = "您取消了充值";
			break;
		default:// 失败
			message = "充值失败";
			break;
		}

		return message;
	}

	/**
	 * Maps the same codes to listener codes: 9000 becomes 200, 6001 becomes 202, and an unknown
	 * 1234 falls to -1.
	 */
	int getResultCode(int code) {
		int ret = -1;
		switch (code) {
		case 9000:// 成功
			ret = 200;
			break;
		case 4000:
			ret = 400;
			break;
		case 6001:// 取消
			ret = 202;
			break;
		default:// 失败
			ret = -1;
			break;
		}

		return ret;
	}

	/**
	 * Clears the field after dismissing, so a repeated call does nothing; dismissal errors are
	 * reported rather than thrown.
	 */
	final void dismissProgress() {
		try {
			if (null != progressDialog) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			ErrorReporter.report(e);
		}
	}

	public void pay(String info, PayResultListener aListener, boolean checkPlugin) {
		orderInfo = info;
		listener = aListener;

		// 检查安全支付插件
		boolean plugin = true;
		// If checkPlugin is false, the plugin is assumed present and the check is skipped.
		if (checkPlugin) {
			AliPluginChecker checker = new AliPluginChecker(context);
			plugin = checker.check();
		}

		if (!plugin) {
			Analytics.onEvent(context, "pay", "ali_pay_no_plugin", "");
			DebugLog.log(TAG, "您未安装安全支付插件！");
			if (listener != null) {
				listener.onResult(100, "");
			}
		} else {
			// 开始支付
			try {
				DebugLog.log("order", info);
				MobileSecurePayer msp = new MobileSecurePayer();
				// The cast needs an Activity context; any other context throws here, the catch
				// runs, and the listener gets 100.
				boolean ret = msp.pay(info, handler, 1, (Activity) context);
				if (ret) {
					// Drops any earlier dialog first, so only one progress dialog is held at a
					// time.
					dismissProgress();
					progressDialog = AliDialogFactory.create(context, null, "正在支付", false, true);
					progressDialog.setCancelable(true);
				} else {
					// If the payer refuses to start, the listener gets 102 and no dialog is shown.
					if (listener != null) {
						listener.onResult(102, "正在支付...");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.log(TAG, "打开安全支付插件失败！");
				if (listener != null) {
					listener.onResult(100, "打开安全支付插件失败！");
				}
			}
		}
	}

	public boolean isPluginInstalled() {
		AliPluginChecker checker = new AliPluginChecker(context);
		return checker.check();
	}

	public void unregisterReceiver(Context context) {
		if (installReceiver != null) {
			context.unregisterReceiver(installReceiver);
			installReceiver = null;
		}
	}

	public void registerReceiver(Context context) {
		// The null check makes repeated registration a no-op; the package scheme is needed because
		// package-added broadcasts carry a package: data URI.
		if (installReceiver == null) {
			installReceiver = new PackageAddedReceiver(this);
			IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
			intentFilter.addDataScheme("package");
			context.registerReceiver(installReceiver, intentFilter);
		}
	}
}
