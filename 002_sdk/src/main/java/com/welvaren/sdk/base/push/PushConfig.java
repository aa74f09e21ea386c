/*
 * Builds a PushConfig from JSON. Each pushList entry goes through PushNotice.parse and is kept
 * only if the result is non-null, and interval is converted from seconds to milliseconds.
 */
package com.welvaren.sdk.base.push;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushConfig {

	public List pushList;
	public int interval = 0;

	public static PushConfig parse(String json) {
		PushConfig result = null;
		try {
			// Malformed text returns null. A valid object with a badly typed field still returns a
			// partly filled config from the overload below.
			result = parse(new JSONObject(json));
		} catch (JSONException e) {
			Log.d("", "" + json);
			e.printStackTrace();
		}
		return result;
	}

	public static PushConfig parse(JSONObject json) {
		PushConfig result = new PushConfig();

		try {
			if (json.has("pushList")) {
				JSONArray array = json.getJSONArray("pushList");
				result.pushList = new ArrayList();
				for (int i=0; i<array.length(); i++) {
					PushNotice item = PushNotice.parse(array.getJSONObject(i));
					if (item != null) {
						result.pushList.add(item);
					}
				}
			}
			if (json.has("interval")) {
				// Seconds to milliseconds, so 30 becomes 30000. When the pushList key is absent,
				// pushList stays null.
				result.interval = json.getInt("interval") * 1000; 
			}
		} catch (JSONException e) {
			Log.d("", "" + json);
			e.printStackTrace();
		}

		return result;
	}
}
