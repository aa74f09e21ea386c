package com.welvaren.sdk.base.login;

import com.welvaren.sdk.base.device.AccountRecord;

public class ApiConfig {

	/** 平台接口地址，Welvaren.init 从 meta-data com.welvaren.apiUrl 读入（以 "/" 结尾） */
	public static String baseUrl;

	private static final ApiConfig instance = new ApiConfig();
	private AccountRecord loginInfo = new AccountRecord();

	public static ApiConfig getInstance() {
		return instance;
	}

	/** 当前登录账号；未登录为空记录，不为 null */
	public AccountRecord getLoginInfo() {
		return loginInfo;
	}

	/** 登录成功时设置，注销时传 null */
	public void setLoginInfo(AccountRecord info) {
		loginInfo = info == null ? new AccountRecord() : info;
	}
}
