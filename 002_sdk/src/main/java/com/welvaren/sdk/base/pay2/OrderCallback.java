package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.welvaren.sdk.Analytics;
import com.welvaren.sdk.base.util.SmsSender;
import com.welvaren.sdk.base.util.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class OrderCallback extends OrderCallbackBase {

	final PayInfo payInfo;
	final String payType;
	OrderCallback(PaymentView host, PayInfo payInfo, String payType) {
		super(host);
		this.payInfo = payInfo;
		this.payType = payType;
	}

	@Override
	void onError(int errorCode, String errorMessage) {
		Analytics.onEvent(host.getContext(), "pay", "get_order_0_t_" + payType, "" + System.currentTimeMillis());
		host.orderTask = null;
		host.showOrderStatus(payInfo, "", 2);
		Toast.makeText(host.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
	}

	@Override
	void onResult(Object result) {
		host.orderTask = null;
		
		final String data = (String) result;
		String phoneNum = "", phoneContent = "", orderId = "";
		try {
			JSONObject json = new JSONObject(data);
			phoneNum = json.getString("phone_num");
			phoneContent = json.getString("phone_msg");
			orderId = json.getString("order_id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (StringUtils.isEmpty(phoneNum) || StringUtils.isEmpty(phoneContent) || StringUtils.isEmpty(orderId)) {
			Log.i("sdk", "生成订单失败！102, " + data);
			host.showOrderStatus(payInfo, orderId, 2);
			Analytics.onEvent(host.getContext(), "pay", "get_order_0_t_" + payType, "" + System.currentTimeMillis());
			return;
		}

		Analytics.onEvent(host.getContext(), "pay", "get_order_1_t_" + payType, "" + System.currentTimeMillis());
		
		host.showMessage("正在发送短信...");
		
		// begin order query
		host.orderQueryTask.execute(orderId);

		// send sms
		Context appContext = host.getContext();
		Analytics.onEvent(appContext, "pay", "start_" + payType, "");
		SmsSender.send(
			appContext, 
			phoneNum, 
			phoneContent, 
			new SmsSendCallback(this, appContext, orderId)
		);
	}
}
