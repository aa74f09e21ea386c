/*
 * Handles the pay-list request result for the panel. Both outcomes log the elapsed time to
 * Analytics and hide the loading state. Failure then shows a warning with a retry button, and
 * success hands the list to applyPayList.
 */
package com.welvaren.sdk.base.pay2;

import java.util.ArrayList;

import com.welvaren.sdk.Analytics;

class ListLoadCallback implements PayListCallback {
	final PayPanel owner;
	final long startTime;
	
	ListLoadCallback(PayPanel owner, long startTime) {
		this.owner  = owner;
		this.startTime = startTime;
	}

	@Override
	public void onFailure(int code, String message) {
    	// The event value is elapsed milliseconds as text: start 1000 and now 1350 give "350". A
    	// _0 name marks failure and _1 marks success.
    	Analytics.onEvent(owner.getContext(), "pay", "get_list_0_t1", "" + (System.currentTimeMillis() - startTime));
    	owner.hideLoading();
    	message = message + "\n" + "您可以联系客服进行充值";
    	RetryCallback callback = new RetryCallback(this);
    	owner.mainPanel.showResult(PayResultView.warningIcon, "获取充值列表失败", message, "重新获取", callback);
    }

	@Override
	public void onSuccess(ArrayList data) {
    	Analytics.onEvent(owner.getContext(), "pay", "get_list_1_t1", "" + (System.currentTimeMillis() - startTime));
    	owner.hideLoading();
    	//将返回的列表，显示在form里面
    	owner.applyPayList(data);
    }
}
