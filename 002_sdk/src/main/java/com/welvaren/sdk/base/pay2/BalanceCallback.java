package com.welvaren.sdk.base.pay2;

import com.welvaren.sdk.base.util.ErrorHelper;
import com.welvaren.sdk.base.util.StringUtils;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;

abstract class BalanceCallback extends RequestCallback {

	final PaymentView host;
	BalanceCallback(PaymentView host) {
		this.host = host;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		logFailure("pay", error, msg);
		if (!isDiscarded()) {
			host.balanceCallback = null;
			String message = "获取手游币余额失败！\n" + msg;
			int errorCode = ErrorHelper.parseErrorCode(msg);
			if (errorCode > 0) {
				message = ErrorHelper.getErrorMessage(host.getContext(), errorCode);
			}
			onError(errorCode, message);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> result) {
		super.onSuccess(result);
		logResponse("pay", result);
		if (!isDiscarded()) {
			host.balanceCallback = null;
			String data = result.result;
			if (StringUtils.isEmpty(data)) {
				onError(0, "获取手游币余额失败！");
			}
			else {
				onResult(data);
			}
		}
	}
}
