package com.welvaren.sdk.base.pay;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class RechargeWebChromeClient extends WebChromeClient {
    final PayWebPage owner;

    RechargeWebChromeClient(PayWebPage owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

}
