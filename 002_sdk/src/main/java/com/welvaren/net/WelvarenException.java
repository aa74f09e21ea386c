package com.welvaren.net;

public class WelvarenException extends Exception {

	public WelvarenException(String message) {
		super(message);
	}
}
