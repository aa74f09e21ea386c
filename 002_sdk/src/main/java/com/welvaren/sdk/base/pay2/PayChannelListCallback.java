package com.welvaren.sdk.base.pay2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.welvaren.sdk.base.util.StringUtils;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;

class PayChannelListCallback extends RequestCallback {

	final PaymentView host;
	PayChannelListCallback(PaymentView host) {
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
		if (!isDiscarded()) {
			host.noticeCallback = null;
			host.payOptions = null;
			host.filterPayOptions(host.payOrder);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> result) {
		super.onSuccess(result);
		logResponse("pay", result);
		host.noticeCallback = null;
		if (!isDiscarded()) {
			final String data = result.result;
			if (StringUtils.isNotEmpty(data)) {
				try {
					JSONArray json = new JSONArray(data);
					host.payOptions = new ArrayList<PayOption>();
					for (int index = 0; index < json.length(); index++) {
						JSONObject item = json.getJSONObject(index);
						
						String payType = "";
						String title = "";
						String message = "";
						String url = "";
						if (item.has("pay_type")) {
							payType = item.getString("pay_type");
						}
						if (item.has("msg")) {
							message = item.getString("msg");
						}
						if (item.has("title")) {
							title = item.getString("title");
						}
						if (item.has("url")) {
							url = item.getString("url");
						}
						if (StringUtils.isNotEmpty(payType) 
								&& (StringUtils.isNotEmpty(title) || StringUtils.isNotEmpty(message))) {
							PayOption payOption = new PayOption(host);
							payOption.payType = payType;
							payOption.title = title;
							payOption.message = message;
							payOption.url = url;
							host.payOptions.add(payOption);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					host.payOptions = null;
				}
			}
			else {
				host.payOptions = null;
			}
			
			host.filterPayOptions(host.payOrder);
		}
	}
}
