package com.welvaren.sdk.base.login;

import com.welvaren.sdk.DebugLog;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;

// SDK 接口请求回调的基类：请求取消后，其回答算作已处理，丢弃不用
public abstract class ApiCallback extends RequestCallBack<String> {
	private boolean cancelled = false;

	public void cancel() {
		cancelled = true;
	}

	public boolean isHandled() {
		return cancelled;
	}

	public void reportFailure(String tag, HttpException error, String msg) {
		DebugLog.log("api", tag + " failure: " + msg);
	}

	public void reportSuccess(String tag, ResponseInfo<String> response) {
		DebugLog.log("api", tag + " success: " + response.result);
	}
}
