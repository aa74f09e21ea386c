package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.os.Bundle;

import com.lanvelor.fnsdk.core.listener.SsjjFNOrderListener;

import org.json.JSONObject;

/**
 * 向FN服务器上报日志, 取FN订单号
 */
public class SsjjFNLogManager {

	private static final SsjjFNLogManager sInstance = new SsjjFNLogManager();

	public static SsjjFNLogManager getInstance() {
		return sInstance;
	}

	public void logAppOpen(Activity activity) {
		SsjjFNUtility.request("log", null, "type", "appOpen");
	}

	public void logBeforeLogin() {
		SsjjFNUtility.request("log", null, "type", "beforeLogin");
	}

	public void logLoginFinish(String uid) {
		SsjjFNUtility.request("log", null, "type", "loginFinish", "uid", uid);
	}

	public void logSelectServer(String level, String uid, String userName, String serverId) {
		SsjjFNUtility.request("log", null, "type", "selectServer", "level", level, "uid", uid, "userName", userName, "serverId", serverId);
	}

	public void logCreateRole(String roleName, String uid, String serverId) {
		SsjjFNUtility.request("log", null, "type", "createRole", "roleName", roleName, "uid", uid, "serverId", serverId);
	}

	public void logRoleLevel(String roleLevel, String uid, String serverId) {
		SsjjFNUtility.request("log", null, "type", "roleLevel", "roleLevel", roleLevel, "uid", uid, "serverId", serverId);
	}

	/**
	 * 向FN服务器取新订单号(Bundle的"orderId"), 服务器回答后在主线程上回调
	 */
	public void getOrderId(String uid, String serverId, String price, String callbackInfo, final SsjjFNOrderListener listener) {
		SsjjFNUtility.request("order", new SsjjFNUtility.Answer() {
			@Override
			public void onAnswer(String answer) {
				String orderId = null;
				try {
					orderId = new JSONObject(answer).getString("orderId");
				} catch (Exception e) {
					LogUtil.i("no order id, " + e);
				}
				if (orderId == null) {
					listener.onException(new SsjjFNException("no order id: " + answer));
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("orderId", orderId);
					listener.onCompleted(bundle);
				}
			}
		}, "uid", uid, "serverId", serverId, "price", price, "callbackInfo", callbackInfo);
	}
}
