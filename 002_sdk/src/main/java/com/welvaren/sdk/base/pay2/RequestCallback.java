package com.welvaren.sdk.base.pay2;

import com.welvaren.sdk.DebugLog;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

/** 充值请求的回调基类：可取消（取消后的回答丢弃），关闭充值时全部取消 */
abstract class RequestCallback extends RequestCallBack<String> {
	private static ArrayList pending = new ArrayList();
	private boolean discarded = false;

	RequestCallback() {
		pending.add(this);
	}

	abstract void onError(int errorCode, String errorMessage);

	abstract void onResult(Object result);

	@Override
	public void onFailure(HttpException error, String msg) {
		pending.remove(this);
	}

	@Override
	public void onSuccess(ResponseInfo<String> result) {
		pending.remove(this);
	}

	boolean isDiscarded() {
		return discarded;
	}

	void cancel() {
		discarded = true;
		pending.remove(this);
	}

	static void cancelAll() {
		while (!pending.isEmpty()) {
			((RequestCallback) pending.get(0)).cancel();
		}
	}

	void logFailure(String tag, HttpException error, String msg) {
		DebugLog.log(tag, getClass().getSimpleName() + " failed: " + msg);
	}

	void logResponse(String tag, ResponseInfo<String> result) {
		DebugLog.log(tag, getClass().getSimpleName() + ": " + result.result);
	}

	void logResponse(String tag, HttpException error, String msg) {
		logFailure(tag, error, msg);
	}
}
