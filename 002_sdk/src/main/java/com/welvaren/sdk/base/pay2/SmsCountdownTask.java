package com.welvaren.sdk.base.pay2;

import android.os.AsyncTask;

import com.welvaren.sdk.DebugLog;
import com.welvaren.sdk.QueryParamsBuilder;
import com.welvaren.sdk.base.login.ApiConfig;
import com.welvaren.xutils.http.RequestParams;

import org.json.JSONObject;

import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/** 短信发出后查询订单（先等 3 秒，再每 1.5 秒，共 8 次）：到账显示充值成功，否则显示订单已提交 */
class SmsCountdownTask extends AsyncTask<String, Integer, Boolean> {
	final PaymentView host;
	final PayInfo callback;
	/** 订单号 */
	String message = "";
	/** 剩余查询次数 */
	int remaining = 8;
	/** 订单已取消 */
	volatile boolean cancelled = false;
	private final String url;

	SmsCountdownTask(PaymentView host, PayInfo callback) {
		this.host = host;
		this.callback = callback;
		RequestParams params = new RequestParams();
		PayDialog.sendRequest(host.getContext(), params);
		url = ApiConfig.baseUrl + "/service/pay/check_order?" + QueryParamsBuilder.build(params) + "&order_id=";
	}

	@Override
	protected Boolean doInBackground(String... orderIds) {
		message = orderIds[0];
		while (remaining > 0 && !cancelled && !isCancelled()) {
			try {
				Thread.sleep(remaining == 8 ? 3000 : 1500);
				publishProgress(--remaining);
				Scanner in = new Scanner(new URL(url + URLEncoder.encode(message, "UTF-8")).openStream(), "UTF-8").useDelimiter("\\A");
				String answer = in.hasNext() ? in.next() : "{}";
				in.close();
				if (new JSONObject(answer).optInt("error_code") == 200) {
					return true;
				}
			} catch (Exception e) {
				DebugLog.log("sdk", "check order: " + e);
			}
		}
		return false;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		host.showMessage("正在确认充值结果，请稍候（" + values[0] + "）...");
	}

	@Override
	protected void onPostExecute(Boolean paid) {
		host.orderQueryTask = null;
		if (paid) {
			host.dismissMessage();
			host.showResult(PayResultView.succeedIcon, "充值成功", "订单号：" + message, "返回游戏", new ResultConfirmAction(PayDialog.content, true));
		} else {
			host.showOrderStatus(callback, message, 1);
		}
	}
}
