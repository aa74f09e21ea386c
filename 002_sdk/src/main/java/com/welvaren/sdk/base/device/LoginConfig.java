package com.welvaren.sdk.base.device;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginConfig
{

	public int needLogin = -2;
	public int fillRandomName = 1;
	private static LoginConfig instance = null;

	public static LoginConfig getInstance()
	{
		if (instance == null)
		{
			instance = new LoginConfig();
		}
		return instance;
	}

	/**
	 * A null object gives needLogin -1, which is distinct from the default -2. Missing keys keep
	 * their defaults. A value of the wrong type stops parsing, but anything read before it is
	 * kept.
	 */
	public static LoginConfig fromJson(JSONObject obj)
	{
		LoginConfig info = new LoginConfig();
		if (obj == null)
		{
			info.needLogin = -1;
		}
		else
		{
			try
			{
				if (obj.has("needLogin"))
				{
					info.needLogin = obj.getInt("needLogin");
				}
				if (obj.has("fillRandomName"))
				{
					info.fillRandomName = obj.getInt("fillRandomName");
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return info;
	}

	public static void setInstance(LoginConfig config)
	{
		instance = config;
	}
}
