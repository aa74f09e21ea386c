package com.welvaren.sdk;

import android.content.Context;

import com.welvaren.sdk.base.device.DeviceInfo;
import com.welvaren.sdk.base.login.ApiConfig;
import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;
import com.welvaren.xutils.http.client.HttpRequest;

/** 统计：把事件连同设备公共参数报给平台的统计接口，不等结果 */
public class Analytics {

	public static void onEvent(Context context, String event, String type, String value) {
		RequestParams params = new RequestParams();
		params.addParameter("event", event);
		params.addParameter("type", type);
		params.addParameter("value", value);
		DeviceInfo.getInstance(context).fillPostParams(params);
		new HttpUtils().send(HttpRequest.HttpMethod.GET, ApiConfig.baseUrl + "/service/stat/event", params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						DebugLog.log("stat", event + "/" + type + " not reported: " + msg);
					}
				});
	}
}
