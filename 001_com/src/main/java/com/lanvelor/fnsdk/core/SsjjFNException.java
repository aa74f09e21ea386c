package com.lanvelor.fnsdk.core;

public class SsjjFNException extends Exception {

	public SsjjFNException(String msg) {
		super(msg);
	}
}
