/*
 * Holds a login result as string fields and converts it between JSON and Bundle forms. fromJson
 * reads the same keys that toJson and toBundle write, so a round trip keeps each value. Three keys
 * differ from their field names: access_token, expires_in and isTempAccount. Every field starts as
 * "", so a key that is absent reads as an empty string, not null.
 */
package com.welvaren.sdk.base.device;

import android.os.Bundle;

import com.welvaren.sdk.base.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginInfo
{

	public String suid = "";
	public String username = "";
	public String accessToken = "";
	public String autoStr = "";
	public String scope = "";
	public String timestamp = "";
	public String expiresIn = "";
	public String signStr = "";
	public String targetServerId = "";
	public String comeFrom = "";
	public String verifyToken = "";
	public String tempAccountFlag = "";
	public String bindPhone = "";

	/**
	 * Returns null when obj is null or when getString throws for any present key; otherwise each
	 * missing key leaves its field as "".
	 */
	public static LoginInfo fromJson(JSONObject obj)
	{
		LoginInfo info = new LoginInfo();
		if (obj != null)
		{
			try
			{
				info.suid = optString(obj, "suid");
				info.username = optString(obj, "username");
				info.accessToken = optString(obj, "access_token");
				info.autoStr = optString(obj, "autoStr");
				info.scope = optString(obj, "scope");
				info.timestamp = optString(obj, "timestamp");
				info.expiresIn = optString(obj, "expires_in");
				info.signStr = optString(obj, "signStr");
				info.targetServerId = optString(obj, "targetServerId");
				info.comeFrom = optString(obj, "comeFrom");
				info.verifyToken = optString(obj, "verifyToken");
				info.tempAccountFlag = optString(obj, "isTempAccount");
				info.bindPhone = optString(obj, "bindPhone");
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				info = null;
			}
			return info;
		}
		return null;
	}

	private static String optString(JSONObject obj, String name) throws JSONException
	{
		// The has check stops an absent key from throwing and returns "" for it instead.
		if (obj.has(name))
		{
			return obj.getString(name);
		}
		return "";
	}

	public boolean isTempAccount()
	{
		// Only the exact string "1" marks a temporary account, so "true" or "0" both give false.
		return "1".equals(tempAccountFlag);
	}

	public boolean isValid()
	{
		// Both suid and username must be non-empty; the other fields, accessToken included, are
		// not checked.
		return StringUtils.isNotEmpty(suid) && StringUtils.isNotEmpty(username);
	}

	public JSONObject toJson()
	{
		JSONObject obj = new JSONObject();
		try
		{
			// The "" + prefix writes a field that was set to null as the text "null", so the key
			// is still present.
			obj.put("suid", "" + suid);
			obj.put("username", "" + username);
			obj.put("access_token", "" + accessToken);
			obj.put("autoStr", "" + autoStr);
			obj.put("scope", "" + scope);
			obj.put("timestamp", "" + timestamp);
			obj.put("expires_in", "" + expiresIn);
			obj.put("signStr", "" + signStr);
			obj.put("targetServerId", "" + targetServerId);
			obj.put("comeFrom", "" + comeFrom);
			obj.put("verifyToken", "" + verifyToken);
			obj.put("isTempAccount", "" + tempAccountFlag);
			obj.put("bindPhone", "" + bindPhone);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return obj;
	}

	public Bundle toBundle()
	{
		Bundle b = new Bundle();
		// Uses the same keys as toJson, so one set of key names reads either form.
		b.putString("suid", "" + suid);
		b.putString("username", "" + username);
		b.putString("access_token", "" + accessToken);
		b.putString("autoStr", "" + autoStr);
		b.putString("scope", "" + scope);
		b.putString("timestamp", "" + timestamp);
		b.putString("expires_in", "" + expiresIn);
		b.putString("signStr", "" + signStr);
		b.putString("targetServerId", "" + targetServerId);
		b.putString("comeFrom", "" + comeFrom);
		b.putString("verifyToken", "" + verifyToken);
		b.putString("isTempAccount", "" + tempAccountFlag);
		b.putString("bindPhone", "" + bindPhone);
		return b;

	}

}
