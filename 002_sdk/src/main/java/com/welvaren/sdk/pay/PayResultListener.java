package com.welvaren.sdk.pay;

/**
 * 支付结果回调：200 成功，201 失败，202 取消，100 未安装支付插件，102 正在支付，301 订单被篡改，400 操作未成功，-1 其他。
 */
public interface PayResultListener {
	void onResult(int code, String message);
}
