package com.welvaren.sdk;

public class WelvarenSDK {

	public static final String SDK_VERSION = "2.6.0";

	private static String clientId = "";
	private static String clientKey = "";

	/** Welvaren.init 调用：游戏的 client id/key */
	public static void init(String clientId, String clientKey) {
		WelvarenSDK.clientId = clientId;
		WelvarenSDK.clientKey = clientKey;
	}

	public static String getClientId() {
		return clientId;
	}

	public static String getClientKey() {
		return clientKey;
	}
}
