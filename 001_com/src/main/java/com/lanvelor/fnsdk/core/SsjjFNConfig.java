package com.lanvelor.fnsdk.core;

import org.json.JSONObject;

/**
 * FN服务器下发的开关: 1 登录, 2 充值, 3 渠道退出框. 取不到时都开着.
 */
public class SsjjFNConfig {

	/** 一个开关: 是否开着, 关闭时的提示 */
	public static class Switch {
		public boolean open = true;
		public String msg;
	}

	private static final String[] KEYS = { null, "login", "pay", "exitDlg" };

	private static final SsjjFNConfig sInstance = new SsjjFNConfig();

	public Switch login = new Switch();
	public Switch pay = new Switch();
	public Switch exitDlg = new Switch();
	private final Switch[] mSwitches = { null, login, pay, exitDlg };

	public static SsjjFNConfig getInstance() {
		return sInstance;
	}

	public boolean isDisabled(int type) {
		return type > 0 && type < mSwitches.length && !mSwitches[type].open;
	}

	/** 取开关, 服务器回答后(取不到时开关都开着)在主线程上运行then */
	void load(final Runnable then) {
		SsjjFNUtility.request("config", new SsjjFNUtility.Answer() {
			@Override
			public void onAnswer(String answer) {
				set(answer);
				then.run();
			}
		});
	}

	/** 读FN服务器的回答, 如 {"login":{"open":false,"msg":"..."}} */
	void set(String json) {
		try {
			JSONObject config = new JSONObject(json);
			for (int i = 1; i < KEYS.length; i++) {
				JSONObject item = config.optJSONObject(KEYS[i]);
				if (item != null) {
					mSwitches[i].open = item.optBoolean("open", true);
					mSwitches[i].msg = item.optString("msg");
				}
			}
		} catch (Exception e) {
			LogUtil.i("config not read, " + e);
		}
	}
}
