package com.lanvelor.fnsdk.platform;

/**
 * 4399参数
 */
public class FNConfig4399
{
	/**
	 * fnsdk使用的游戏标识，由4399统一分配，需要公开
	 */
	public static String fn_gameId = "YOUR_GAME_ID";
	
	/**
	 * fnsdk使用的渠道标识，由4399统一分配
	 */
	public static String fn_platformId = "1";
	
	/**
	 * fnsdk使用的渠道标识，必须和fn_platformId一一对应
	 */
	public static String fn_platformTag = "4399";

	
	/**
	* 4399在开放自己平台上分配的游戏标识
	*/
	public static String CLIENT_ID = "YOUR_CLIENT_ID";

	/**
	* 4399在开放平台上分配的游戏秘钥
	*/
	public static String CLIENT_KEY = "YOUR_CLIENT_KEY";
}
