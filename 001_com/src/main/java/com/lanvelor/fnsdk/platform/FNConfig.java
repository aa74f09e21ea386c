package com.lanvelor.fnsdk.platform;

/**
 * 当前渠道的FN标识(渠道实现创建时写入)
 */
public class FNConfig {
	public static String fn_gameId;
	public static String fn_platformId;
	public static String fn_platformTag;

	/**
	 * 创建本包的渠道实现(其构造方法只在本包可见)
	 */
	public static com.lanvelor.fnsdk.core.SsjjFNAdapter newAdapter() {
		return new FNAdapter4399();
	}
}
