package com.welvaren.sdk.base.ui;

import android.content.Context;
import android.webkit.WebView;

public class SdkWebView extends WebView {

	public SdkWebView(Context context) {
		super(context);
	}
}
