/*
 * Plain holder pairing a numeric status code with its text.
 */
package com.welvaren.sdk.pay;

public class PayStatusInfo {
	public int code;

	/**
	 * 文字描述
	 */
	public String message;
}
