/*
 * Hooks the payment WebView into PayPanel. A finished page hides the panel's loading view, and
 * load and SSL errors are logged. shouldOverrideUrlLoading turns paysdk links, order result pages
 * and mailto, geo and tel links into native actions.
 */
package com.welvaren.sdk.base.pay2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvaren.sdk.DebugLog;
import com.welvaren.sdk.ToastUtil;

public class PayWebViewClient extends WebViewClient {

	final PayPanel owner;
	
	public PayWebViewClient(PayPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		
		owner.hideLoading();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
	        String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		
		Log.e(PayPanel.TAG, "onReceivedError, " + errorCode + ", " + description);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		Log.e(PayPanel.TAG, "onReceivedSslError, " + error);
		
		// Cancelling stops the page from loading at all when its certificate check fails.
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		DebugLog.log("sdk", "shouldOverrideUrlLoading:\n" + url);
		
		if (url.startsWith("paysdk://close_pay")) {
			PayDialog.dismiss();
			return true;
		}
		
		if (url.startsWith("paysdk://close")) {
			owner.closeWebView();
			return true;
		}
		
		// Only consumed when handlePayResult returns true; otherwise the URL falls through to the
		// checks below.
		if (url.contains("/pay/order/show") && owner.handlePayResult(url)) {
			return true;
		}
		
		if (url.startsWith("mailto:")
        		|| url.startsWith("geo:")
                || url.startsWith("tel:")) {	
                // 调用API跳转
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                view.getContext().startActivity(intent);	
                return true; }
            catch (Exception e) {
                e.printStackTrace();	
                ToastUtil.show(view.getContext(), "没有可以打开此链接的应用");
                return true;
            } 	
        }	
		
		return super.shouldOverrideUrlLoading(view, url);
	}

}
