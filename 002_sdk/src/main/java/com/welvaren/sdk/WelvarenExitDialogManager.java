package com.welvaren.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.welvaren.net.OnWelvarenExitDialogManagerListener;
import com.welvaren.sdk.base.device.DeviceInfo;
import com.welvaren.sdk.base.login.ApiConfig;
import com.welvaren.sdk.base.login.TopLineView;
import com.welvaren.sdk.base.ui.DialogFactory;
import com.welvaren.sdk.base.ui.DisplayUtils;
import com.welvaren.sdk.base.util.DialogUtils;
import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps all dialog state in static fields, so only one exit dialog exists at a time, and each
 * show() call replaces the views, handler and listener of the previous one.
 */
public class WelvarenExitDialogManager{
	private static ViewPager pager;
	static Dialog exitDialog;
	static Handler handler;
	private static Button actionButton;
	private static Button exitButton;
	private static ExitDialogPageAdapter pagerAdapter;
	static int mode = 0;
	static View loadingView;
	static int infoStatus = 0;
	static ImageView[] indicators = null;
	static Timer timer = new Timer();
	static TimerTask timerTask;
	static int timeoutSeconds = 15;
	static ArrayList imageUrls = new ArrayList();
	static ArrayList gotoUrlSources = new ArrayList();
	static ArrayList imagePaths = null;
	static ArrayList gotoUrls = null;
	static OnWelvarenExitDialogManagerListener exitListener = null;
	static TextView messageText;
	static Button retryButton;
	static String btnText;
	static String btnUrl;
	static LinearLayout errorLayout;
	private static LinearLayout imageContainer;
	
	private static DialogInterface.OnKeyListener keyListener = new ExitKeyListener();

	/**
	 * Converts dp to pixels, rounding to the nearest pixel: at density 1.5, 5dp gives 7.5 + 0.5 =
	 * 8.
	 */
	public static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Uses at most the first five image URLs. Only images already on disk are added to imagePaths
	 * right away, with the matching gotoUrlSources entry at the same index, so the two lists stay
	 * paired.
	 */
	public static void cacheImages() {
		imagePaths = new ArrayList();
		gotoUrls = new ArrayList();
		// With 7 URLs, only indexes 0 to 4 are handled.
		int tempCount = imageUrls.size()>5 ? 5 : imageUrls.size();
		HttpUtils xutils;
		for (int i = 0; i <tempCount; i++) {
			File file = new File(Environment.getExternalStorageDirectory() + "/welvaren/cache/" + com.welvaren.sdk.base.util.CacheUtils.getCacheFileName((String) imageUrls.get(i)));
			
			if (file.exists()) {
				imagePaths.add(file.toString());
				gotoUrls.add(gotoUrlSources.get(i));
				DebugLog.log("sdk", "exit dialog img exits");
			}else{
				// Each missing file gets its own HttpUtils download, with its index and target
				// path handed to the callback.
				xutils = new HttpUtils();
				xutils.download(
						(String) imageUrls.get(i),
						file.toString(), true, true,new ImageDownloadCallback(i, file.toString()));
			}
		}
	}
	
	public static void requestLogoutInfo(Context context){
		DebugLog.log("sdk", "exit dialog, preLoad");
		String url = ApiConfig.baseUrl
				+ "/plugin/service/logout_info";
		RequestParams params = new RequestParams();
		params.addParameter("oauth_token",
				ApiConfig.getInstance().getLoginInfo().token);
		
		DeviceInfo.getInstance(context).fillPostParams(params);
		HttpUtils xutils = new HttpUtils();
		// A 100 ms cache expiry means almost every call fetches fresh logout info instead of
		// reusing a cached reply.
		xutils.configCurrentHttpCacheExpiry(100L);
		xutils.send(com.welvaren.xutils.http.client.HttpRequest.HttpMethod.GET, url, params,
				new LogoutInfoCallback());
	}
	
	/**
	 * Clears the parent first so that calling this again replaces the dots instead of adding more.
	 * The first dot starts orange and the rest grey.
	 */
	private static void initIndicators(Context context, int indicatorCount, View parent) {
		LinearLayout layout = (LinearLayout) parent;
		if (layout.getChildCount() != 0)
			layout.removeAllViews();
		
		indicators = new ImageView[indicatorCount];
		
		for (int i = 0; i < indicatorCount; i++) {
			ImageView imageView = new ImageView(context);
			LayoutParams lp = new LayoutParams(dpToPx(context, 5),
					dpToPx(context, 5));
			
			// These margins are raw pixels, unlike the 5dp dot size.
			lp.setMargins(7, 10, 7, 10);
			imageView.setLayoutParams(lp);
			indicators[i] = imageView;
			if (i == 0) {
				GradientDrawable selectDrawable = new GradientDrawable();
				selectDrawable.setColor(0xffff7900);
				selectDrawable.setCornerRadius(DisplayUtils.dpToPx(5));
				indicators[i].setBackgroundDrawable(selectDrawable);
			} else {
				GradientDrawable selectDrawableNo = new GradientDrawable();
				selectDrawableNo.setColor(0xffababab);
				selectDrawableNo.setCornerRadius(DisplayUtils.dpToPx(5));
				indicators[i].setBackgroundDrawable(selectDrawableNo);
			}

			((ViewGroup) parent).addView(indicators[i]);
			DebugLog.log("log out", "init indicator ok");
		}
	}
	
	/**
	 * Builds the whole dialog in code. Only mode 0 starts the logout-info request here; mode 1
	 * takes its button text from btnText.
	 */
	public static void show(final Context context, final OnWelvarenExitDialogManagerListener exitListener) {
		DisplayUtils.init(context);
		WelvarenExitDialogManager.exitListener = exitListener;
		Analytics.onEvent(context, "exit_dlg", "show", "");
		loadingView = new LoadingView(context);
		LayoutParams loadingLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		loadingLp.width = dpToPx(context, 40);
		loadingLp.height = dpToPx(context, 40);
		loadingView.setLayoutParams(loadingLp);
		loadingView.setBackgroundDrawable(DisplayUtils.loadDrawable("pay2_ic_loading_gray.png"));
		handler = new ExitDialogHandler(context);
		if(mode == 0)
			requestLogoutInfo(context);
		imageContainer = new LinearLayout(context);
		imageContainer.setOrientation(LinearLayout.HORIZONTAL);
		imageContainer.setGravity(Gravity.CENTER);
		
		LinearLayout layout = new LinearLayout(context);
		
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layout.setGravity(Gravity.CENTER);
		layout.setOrientation(LinearLayout.VERTICAL);
		GradientDrawable dialogDrawable = new GradientDrawable();
		dialogDrawable.setColor(0xffffffff);
		dialogDrawable.setCornerRadius(DisplayUtils.dpToPx(3));
		layout.setBackgroundDrawable(dialogDrawable);

		TopLineView topLine = new TopLineView(context);
		LayoutParams topLineParams = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(3));
		topLineParams.topMargin = DisplayUtils.dpToPx(0);
		topLine.setLineColor(Color.parseColor("#FF7900"));
		topLine.setLineHeight(DisplayUtils.dpToPx(3));
		topLine.setBackgroundColor(Color.TRANSPARENT);
		topLine.setLayoutParams(topLineParams);

		LinearLayout splitLine = new LinearLayout(context);
		LayoutParams spLp = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(1));
		splitLine.setBackgroundColor(Color.parseColor("#ABABAB"));
		splitLine.setLayoutParams(spLp);
		
		FrameLayout titleLayout = new FrameLayout(context);
		titleLayout.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(60)));
		TextView titleView = new TextView(context);
		titleView.setText("退出游戏");
		titleView.setTextColor(0xffff7900);
		titleView.setTextSize(25);
		titleView.setGravity(Gravity.CENTER);
		titleView.setPadding(0, 0, 0, 0);
		FrameLayout.LayoutParams titleViewLp = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titleViewLp.gravity = Gravity.CENTER;
		titleView.setLayoutParams(titleViewLp);
		
		int width = 0;
		int height = 0;
		// Landscape and portrait pager sizes share the same 2.5:1 ratio: 300x120dp and 260x104dp.
		if (DisplayUtils.screenWidth > DisplayUtils.screenHeight){
			width = DisplayUtils.dpToPx(300);
			height = DisplayUtils.dpToPx(120);
		}else{
			width = DisplayUtils.dpToPx(260);
			height = DisplayUtils.dpToPx(104);
		}

		Button closeBtn = new Button(context);
		closeBtn.setBackgroundDrawable(DisplayUtils.loadDrawable("exit_dlg_btn_close.png"));
		FrameLayout.LayoutParams closeBtnLayoutParams = new FrameLayout.LayoutParams(
				DisplayUtils.dpToPx(23), DisplayUtils.dpToPx(23));
		closeBtnLayoutParams.rightMargin = DisplayUtils.dpToPx(15);
		closeBtnLayoutParams.leftMargin = DisplayUtils.dpToPx(0);
		closeBtnLayoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		closeBtn.setLayoutParams(closeBtnLayoutParams);
		closeBtn.setOnClickListener(new CloseClickListener(context, exitListener));
		titleLayout.addView(titleView);
		titleLayout.addView(closeBtn);

		pager = new ViewPager(context);
		LayoutParams pLp = new LayoutParams(width, height);
		pLp.width = width;
		pLp.topMargin = DisplayUtils.dpToPx(20);
		pLp.rightMargin = DisplayUtils.dpToPx(30);
		pLp.leftMargin = DisplayUtils.dpToPx(30);
		// narrow portrait screens: shrink the side margins so the pager fits
		if(DisplayUtils.screenWidth < DisplayUtils.screenHeight && DisplayUtils.dpToPx(320) > DisplayUtils.screenWidth - DisplayUtils.dpToPx(10)){
			// With a 300px-wide screen at density 1: (300 - 10 - 260) / 2 = 15. The result is
			// clamped to 0..30 raw pixels.
			int sideMargin = (DisplayUtils.screenWidth - DisplayUtils.dpToPx(10) - DisplayUtils.dpToPx(260)) / 2;
			if(sideMargin < 0)
				sideMargin = 0;
			if(sideMargin > 30)
				sideMargin = 30;
			pLp.rightMargin = sideMargin;
			pLp.leftMargin = sideMargin;
		}
		pager.setLayoutParams(pLp);
		
		LinearLayout buttonLayout = new LinearLayout(context);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLayout.setGravity(Gravity.CENTER);
		buttonLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		exitButton = new Button(context);
		exitButton.setText("退出游戏");
		exitButton.setTextSize(18);
		GradientDrawable exitDrawable = new GradientDrawable();
		exitDrawable.setColor(0xfff4f4f4);
		exitDrawable.setCornerRadius(DisplayUtils.dpToPx(5));
		exitDrawable.setStroke(DisplayUtils.dpToPx(1), 0xffe8e8e8);
		GradientDrawable exitPressedDrawable = new GradientDrawable();
		exitPressedDrawable.setColor(0xffdadada);
		exitPressedDrawable.setCornerRadius(DisplayUtils.dpToPx(5));
		exitPressedDrawable.setStroke(DisplayUtils.dpToPx(1), 0xffe8e8e8);
		exitButton.setBackgroundDrawable(DisplayUtils.newSelector(exitDrawable, exitPressedDrawable));
		exitButton.setTextColor(DisplayUtils.newColorStateList(0xff848283, 0xff9d9b9c));
		
		actionButton = new Button(context);
		if(mode == 1){
			actionButton.setText(btnText);
		}else{
			actionButton.setText("取消退出");
		}
		actionButton.setTextSize(18);
		GradientDrawable actionDrawable = new GradientDrawable();
		actionDrawable.setColor(0xffff7900);
		actionDrawable.setCornerRadius(DisplayUtils.dpToPx(5));
		GradientDrawable actionPressedDrawable = new GradientDrawable();
		actionPressedDrawable.setColor(0xffff9738);
		actionPressedDrawable.setCornerRadius(DisplayUtils.dpToPx(5));
		actionButton.setBackgroundDrawable(DisplayUtils.newSelector(actionDrawable, actionPressedDrawable));
		actionButton.setTextColor(0xffffffff);
		
		// Both buttons have weight 1, so they split the row evenly. Each has a 30dp outer margin
		// and a 7dp inner margin.
		LayoutParams cLp = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(40));
		cLp.weight = 1;
		cLp.rightMargin = DisplayUtils.dpToPx(7);
		cLp.leftMargin = DisplayUtils.dpToPx(30);
		cLp.topMargin = DisplayUtils.dpToPx(20);
		cLp.bottomMargin = DisplayUtils.dpToPx(20);
		exitButton.setLayoutParams(cLp);
		exitButton.setPadding(0, 0, 0, 0);
		exitButton.setOnClickListener(new ExitClickListener(context, exitListener));
		
		LayoutParams tvLp = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(40));
		tvLp.weight = 1;
		tvLp.rightMargin = DisplayUtils.dpToPx(30);
		tvLp.topMargin = DisplayUtils.dpToPx(20);
		tvLp.leftMargin = DisplayUtils.dpToPx(7);
		tvLp.bottomMargin = DisplayUtils.dpToPx(20);
		actionButton.setLayoutParams(tvLp);
		actionButton.setPadding(0, 0, 0, 0);
		actionButton.setOnClickListener(new ActionClickListener(context, exitListener));
		buttonLayout.addView(exitButton);
		buttonLayout.addView(actionButton);

		layout.addView(topLine);
		layout.addView(titleLayout);
		layout.addView(splitLine);
		// This must run after actionButton and imageContainer exist, because setupPager can set
		// the button text and put indicators into the container.
		setupPager(context);
		layout.addView(pager);
		layout.addView(imageContainer);
		layout.addView(buttonLayout);

		pager.setOnPageChangeListener(new ExitDialogPageChangeListener());

		exitDialog = DialogFactory.create(context);
		exitDialog.setContentView(layout);
		// Not cancelable, so back and outside touches do not dismiss the dialog on their own. The
		// key listener is attached after show().
		exitDialog.setCancelable(false);
		exitDialog.show();
		exitDialog.setOnKeyListener(keyListener);
	}
	
	/**
	 * Prefers the stock browser activity when it resolves; otherwise the system picks a handler.
	 * Any failure to start it shows an alert.
	 */
	public static void openUrl(Context context, String url) {
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
		try {
			if (com.welvaren.sdk.base.AppPackageUtils.canResolveActivity(context,
					"com.android.browser",
					"com.android.browser.BrowserActivity")) {
				intent.setClassName("com.android.browser",
						"com.android.browser.BrowserActivity");
			}
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			DialogUtils.showAlert(context, "无效链接");
		}
	}
	
	/**
	 * Returns an empty string unless mode is 1. In mode 1, imagePaths and gotoUrls must already be
	 * created by cacheImages.
	 */
	public static String buildJson(){
		String result = "";
		if(mode == 1){
			JSONObject json = new JSONObject();
			try {
				json.put("btnText",btnText);
				json.put("btnUrl",btnUrl);
				JSONArray Jsonarray = new JSONArray();
				// imgList stays an empty array when there are no images or the path and URL counts
				// differ.
				if(imagePaths.size() > 0 && imagePaths.size() == gotoUrls.size()){
					for(int i = 0; i < imagePaths.size(); i++){
						JSONObject Jsontemp = new JSONObject();
						Jsontemp.put("imgFile",imagePaths.get(i));
						Jsontemp.put("gotoUrl",gotoUrls.get(i));
						DebugLog.log("Return Json", "Jsontemp : " + Jsontemp);
						Jsonarray.put(i, Jsontemp);
					}
					DebugLog.log("Return Json", "JsonArray : " + Jsonarray);
				}
				json.put("imgList",Jsonarray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			result = json.toString();
		}
		return result;
	}
	
	/**
	 * Builds exactly one pager page in modes 0 and 1 when the image data does not line up, and one
	 * page per cached image otherwise.
	 */
	static void setupPager(Context context) {
		List items = new ArrayList();
		if(mode == 0 && infoStatus == 1){
			DebugLog.log("log out", "return ok but add list url ok");
			LinearLayout ll = new LinearLayout(context);
			TextView tv = new TextView(context);
			ll.addView(tv);
			ll.setGravity(Gravity.CENTER);
			items.add(ll);
		}else if(mode == 1 && imagePaths.size() > 0 && infoStatus == 1  && imagePaths.size() == (imageUrls.size() <= 5 ? imageUrls.size() : 5)){
			DebugLog.log("log out", "add list url ok");
			for (int i = 0; i <imagePaths.size()  && imagePaths.size() > 0; i++) {
				
				LinearLayout ll = new LinearLayout(context);
				DebugLog.log("log out", "set imgeview params");
				ImageView image = new ImageView(context);
				image.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
				String gotoUrlTemp = (String) gotoUrls.get(i);
				if(gotoUrlTemp.indexOf("http") != 0 &&  gotoUrlTemp.indexOf("HTTP") != 0)
					gotoUrlTemp= "http://" + gotoUrlTemp;
				image.setOnClickListener(new ImageClickListener(context, gotoUrlTemp));
				ll.addView(image);
				ll.setGravity(Gravity.CENTER);
				items.add(ll);
			}
			// A single image gets no indicator dots.
			if(gotoUrls.size() >1 ){
				initIndicators(context, gotoUrls.size(), imageContainer);
			}
			actionButton.setText(btnText);
		}else{
			DebugLog.log("log out", "add list url not ok");
			errorLayout = new LinearLayout(context);
			LayoutParams pLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			errorLayout.setLayoutParams(pLp);
			TextView tv = new TextView(context);
			Button btn = new Button(context);
			btn.setOnClickListener(new RetryClickListener(context));
			errorLayout.addView(tv);
			errorLayout.addView(btn);
			errorLayout.setGravity(Gravity.CENTER);
			items.add(errorLayout);
		}
		// The adapter is rebuilt each time, so a retry replaces all earlier pages.
		pagerAdapter = new ExitDialogPageAdapter(items);
		pager.setAdapter(pagerAdapter);
		pagerAdapter.notifyDataSetChanged();
		DebugLog.log("log out", "init view pager over");
	}
}
