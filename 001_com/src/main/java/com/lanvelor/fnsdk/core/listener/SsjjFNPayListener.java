package com.lanvelor.fnsdk.core.listener;

public interface SsjjFNPayListener {
	void onSucceed();

	void onFailed(String errorMsg);

	void onCancel();
}
