package com.welvaren.sdk.base.pay2;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.welvaren.sdk.base.util.ErrorHelper;
import com.welvaren.sdk.base.util.StringUtils;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;

class RemittanceCallback extends RequestCallback {

	final PaymentView host;
	RemittanceCallback(PaymentView host) {
		this.host = host;
	}
	
	@Override
	void onError(int errorCode, String errorMessage) {}
	@Override
	void onResult(Object result) {}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		logFailure("pay", error, msg);
		
		host.dismissMessage();
		host.submitCallback = null;
		
		if (!isDiscarded()) {
			String errorMessage = ErrorHelper.getErrorText(host.getContext(), msg);
			String message = "您的汇款信息提交失败，请稍后重试。";
			if (StringUtils.isNotEmpty(errorMessage)) {
				message += "\n" + errorMessage;
			}

			host.showResult(
					PayResultView.errorIcon, 
					"汇款信息提交失败", 
					message, 
					"返回充值",
					new RemittanceCloseAction(this)
			);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> result) {
		super.onSuccess(result);
		logResponse("pay", result);
		
		host.submitCallback = null;
		host.dismissMessage();
		
		if (!isDiscarded()) {
			String data = (String) result.result;

			int errorCode = -1;
			String message = "";
			try {
				JSONObject json = new JSONObject(data);
				if (json.has("error_code")) {
					errorCode = json.getInt("error_code");
				}
				if (json.has("msg")) {
					message = json.getString("msg");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (errorCode == 0) {
				host.transferPanel.editPage.clear();
				
				host.showResult(
						PayResultView.succeedIcon, 
						"您的汇款信息已提交", 
						"请耐心等待审核", 
						"返回游戏",
						new RemittanceSuccessAction(this)
				);
			}
			else {
				Log.i("", "pay fail: " + (StringUtils.isEmpty(message) ? data : message));
				String content = "您的汇款信息提交失败，\n请稍后再尝试。";
				if (StringUtils.isNotEmpty(message)) {
					content = message;
				}
				host.showResult(
						PayResultView.errorIcon, 
						"汇款信息提交失败", 
						content, 
						"返回充值",
						new RemittanceRetryAction(this)
				);
			}
		}
	}
}
