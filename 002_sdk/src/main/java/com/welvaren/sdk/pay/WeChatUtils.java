package com.welvaren.sdk.pay;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付。订单数据（服务端返回）为 JSON：appid, partnerid, prepayid, noncestr, timestamp, package, sign, order_id。
 * 支付结果由微信回到 wxapi.WXPayEntryActivity，再经 PayWXCallbackHandler 交给回调。
 */
public class WeChatUtils {
	static String appId = "";

	static IWXAPI getApi(Context context) {
		return WXAPIFactory.createWXAPI(context, appId);
	}

	public static boolean isInstalled(Context context) {
		return getApi(context).isWXAppInstalled();
	}

	public static boolean isSupported(Context context) {
		return getApi(context).isWXAppSupportAPI();
	}

	public static boolean isRegistered(Context context) {
		return getApi(context).registerApp(appId);
	}

	public static void pay(Context context, String data, PayResultListener listener) throws JSONException {
		JSONObject json = new JSONObject(data);
		PayReq req = new PayReq();
		req.appId = json.getString("appid");
		req.partnerId = json.getString("partnerid");
		req.prepayId = json.getString("prepayid");
		req.nonceStr = json.getString("noncestr");
		req.timeStamp = json.getString("timestamp");
		req.packageValue = json.getString("package");
		req.sign = json.getString("sign");
		appId = req.appId;

		PayWXCallbackHandler handler = PayWXCallbackHandler.getInstance();
		handler.setOnPayResultListener(listener);
		handler.setOrderId(json.optString("order_id"));
		IWXAPI api = getApi(context);
		api.registerApp(appId);
		api.sendReq(req);
	}
}
