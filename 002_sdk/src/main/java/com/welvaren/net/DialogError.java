package com.welvaren.net;

public class DialogError extends Throwable {

	public DialogError(String message) {
		super(message);
	}
}
