package com.welvaren.sdk.base.device;

import com.welvaren.sdk.base.util.StringUtils;

/** 账号记录（RecordDao 表 dn 的一行）；当前登录账号见 ApiConfig.getLoginInfo */
public class AccountRecord
{

	public long rowId;
	public String username = "";
	public String token = "";
	public String key = "";
	public String email = "";
	public String channelId = "";
	public String mobile = "";
	public String registerTime = "";
	public String access = "";

	/** 没有账号名或 key 的记录不保存 */
	public boolean isEmpty()
	{
		return StringUtils.isEmpty(username) || StringUtils.isEmpty(key);
	}
}
