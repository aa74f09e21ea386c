/*
 * Records the timing of a pay-list request and nothing else: each outcome logs the milliseconds
 * since startTime under the _t2 event names, and neither changes the UI.
 */
package com.welvaren.sdk.base.pay2;

import java.util.ArrayList;

import com.welvaren.sdk.Analytics;

// 连接服务器的情况统计
class ListTimingCallback implements PayListCallback {
	final PayPanel owner;
	final long startTime;
	
	ListTimingCallback(PayPanel owner, long startTime) {
		this.owner  = owner;
		this.startTime = startTime;
	}

	@Override
	public void onFailure(int code, String message) {
    	// The failure code and message are ignored; only the duration is reported.
    	Analytics.onEvent(owner.getContext(), "pay", "get_list_0_t2", "" + (System.currentTimeMillis() - startTime));
    	
    }

	@Override
	public void onSuccess(ArrayList data) {
    	Analytics.onEvent(owner.getContext(), "pay", "get_list_1_t2", "" + (System.currentTimeMillis() - startTime));
    
    }
}
