package com.welvaren.sdk.base.util;

/** 短信发送结果 */
public abstract class SmsCallback {

	public abstract void onSent();

	public abstract void onFailed();
}
