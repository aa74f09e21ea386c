package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;

/**
 * 闪屏: 本包没有闪屏图片, 显示1秒空白占位
 */
public class SsjjFNSplashManager {

	public static void showSplash(Activity activity) {
		final Dialog splash = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		splash.setContentView(new View(activity));
		splash.show();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				splash.dismiss();
			}
		}, 1000);
	}
}
