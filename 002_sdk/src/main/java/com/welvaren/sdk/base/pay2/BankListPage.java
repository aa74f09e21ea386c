package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import com.welvaren.sdk.base.login.ApiConfig;
import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;
import com.welvaren.xutils.http.client.HttpRequest;

/** 汇款查询页：列出本账号已提交的汇款信息及其审核状态 */
class BankListPage extends BasePage {
	private LinearLayout layout;
	private int loads = 0;

	BankListPage(Context context) {
		super(context);
		layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
	}

	void reset() {
		layout.removeAllViews();
		addRow("正在查询汇款记录...");
	}

	/** 向服务器查询本账号的汇款记录 */
	void load() {
		final int load = ++loads;
		RequestParams params = new RequestParams();
		PayDialog.sendRequest(getContext(), params);
		new HttpUtils().send(HttpRequest.HttpMethod.GET, ApiConfig.baseUrl + "/service/pay/remit_list", params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				if (load != loads) {
					return;
				}
				layout.removeAllViews();
				try {
					JSONArray list = new JSONArray(info.result);
					for (int i = 0; i < list.length(); i++) {
						JSONObject item = list.getJSONObject(i);
						addRow(item.optString("pay_time") + "  " + item.optString("pay_money") + "元  " + item.optString("status")
								+ "\n" + item.optString("pay_bank") + "  汇款人：" + item.optString("payer"));
					}
					if (list.length() == 0) {
						addRow("暂无汇款记录");
					}
				} catch (Exception e) {
					addRow("查询汇款记录失败，请稍后重试");
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				if (load == loads) {
					layout.removeAllViews();
					addRow("查询汇款记录失败，请稍后重试");
				}
			}
		});
	}

	private void addRow(String text) {
		TextView row = createTextView(normalTextSize, textColor);
		row.setText(text);
		row.setPadding(0, dp(smallSpacing), 0, dp(smallSpacing));
		layout.addView(row);
	}

	@Override
	View getView() {
		return layout;
	}
}
