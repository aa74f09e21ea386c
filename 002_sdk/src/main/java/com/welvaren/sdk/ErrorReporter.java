package com.welvaren.sdk;

import android.util.Log;

public class ErrorReporter {

	public static void report(Throwable e) {
		Log.e("sdk", "error", e);
	}
}
