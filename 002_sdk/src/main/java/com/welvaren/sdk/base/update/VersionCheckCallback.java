/*
 * Handles the version-check response: each path clears the manager's pending request and, unless
 * already handled, logs the time elapsed since startTime, then either parses the body or reports a
 * failure.
 */
package com.welvaren.sdk.base.update;

import android.content.Context;

import com.welvaren.sdk.Analytics;
import com.welvaren.sdk.base.util.NetworkUtils;
import com.welvaren.sdk.base.login.ApiCallback;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;

class VersionCheckCallback extends ApiCallback {
	final UpdateManager manager;
	final Context context;
	final long startTime;
	
	VersionCheckCallback(UpdateManager instance, Context ctx, long start){
		this.manager = instance;
		this.context = ctx;
		this.startTime = start;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		reportFailure("", error, msg);
		// This is cleared before the isHandled check, so the manager drops the request on every
		// outcome, handled or not.
		manager.checkRequest = null;
		if (isHandled()) {
			return;
		}
		Analytics.onEvent(context, "update", "check_update_0_time",
				(System.currentTimeMillis() - startTime) + "");

		// A positive checkNetworkError result for the message counts as a network error; zero or
		// below means the check itself failed.
		if (NetworkUtils.checkNetworkError(msg) > 0) {
			manager.listener.onNetWorkError();
		} else {
			manager.listener.onCheckVersionFailure();
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		reportSuccess("", response);
		manager.checkRequest = null;
		if (isHandled()) {
			return;
		}
		Analytics.onEvent(context, "update", "check_update_1_time",
				(System.currentTimeMillis() - startTime) + "");

		manager.parseVersionInfo(response.result);
	}

}
