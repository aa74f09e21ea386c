/*
 * Holds one payment channel as read from a JSON array, and filters and formats that data for
 * display. parseList sends each array element through fromJson and keeps only entries whose
 * display value is non-blank and not "0". getAmountOptions turns the split allowMoney field into
 * labels such as "50元".
 */
package com.welvaren.sdk.pay;

import android.util.Log;

import com.welvaren.sdk.ErrorReporter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayType {
	public String payType = "0";
	public String name = "";
	public String display = "";
	public int openType = 0;
	public String allowMoney = "10|50|100";
	public String payPhone = "020-12345678";
	public String ext = "";

	public static PayType fromJson(JSONObject json) {
		PayType info = null;
		try {
			// The object exists before any key is read, so a missing required key returns a partly
			// filled PayType rather than null; fields after the failing key keep their defaults.
			info = new PayType();

			info.payType = json.getString("pay_type");
			info.name = json.getString("name");
			info.display = json.getString("display");
			info.openType = json.getInt("open_type");
			info.allowMoney = json.getString("allow_money");
			// pay_phone and ext are optional; when absent they keep their defaults.
			if (json.has("pay_phone")) {
				info.payPhone = json.getString("pay_phone");
			}
			if (json.has("ext")) {
				info.ext = json.getString("ext");
			}
		} catch (JSONException e) {
			Log.d("", "" + json);
			e.printStackTrace();
			ErrorReporter.report(e);
		}

		return info;
	}

	public static ArrayList parseList(String jsonString) {
		ArrayList payList = new ArrayList();
		try {
			// A malformed array or element stops the loop, but entries added before the failure
			// are still returned.
			JSONArray array = new JSONArray(jsonString);
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				PayType info = PayType.fromJson(json);

				if (info.display != null && info.display.trim().length() > 0 && !info.display.equalsIgnoreCase("0")) {
					payList.add(info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ErrorReporter.report(e);
		}

		return payList;
	}

	public List getAmountOptions() {
		String[] moneys = splitAllowMoney("10|50|100");
		ArrayList amounts = new ArrayList();
		for (String money : moneys) {
			amounts.add(money + "元");
		}

		return amounts;
	}

	// The argument is ignored; the allowMoney field is split instead.
	public String[] splitAllowMoney(String money) {
		// A blank or "0" allowMoney gives no options, so getAmountOptions returns an empty list.
		// Otherwise "10|50|100" splits into three strings; the pipe is escaped because split takes
		// a regex.
		if (allowMoney == null || allowMoney.trim().length() == 0 || "0".equalsIgnoreCase(allowMoney)) {
			return new String[] {};
		}

		return allowMoney.split("\\|");
	}
}
