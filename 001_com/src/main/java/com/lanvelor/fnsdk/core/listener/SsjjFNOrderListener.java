package com.lanvelor.fnsdk.core.listener;

import android.os.Bundle;

import com.lanvelor.fnsdk.core.SsjjFNException;

public interface SsjjFNOrderListener {
	void onException(SsjjFNException exception);

	/** bundle的"orderId"是新订单号 */
	void onCompleted(Bundle bundle);
}
