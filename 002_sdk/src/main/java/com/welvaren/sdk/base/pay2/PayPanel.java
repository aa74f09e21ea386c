/*
 * Builds and drives a payment screen with a title bar, a left list of pay-method groups, a main
 * payment view, and overlay containers for a web page, a loading message and a help page, all
 * placed below the title bar. setPayInfo shows a cached pay-type list at once and then fetches a
 * fresh one over HTTP. applyPayList groups the entries, hides the SMS group when there is no SIM,
 * no SEND_SMS permission or no matching channel, and reselects the last saved group. The overlays
 * open through showWebUrl, showHelpPanel and showLoadingText, and handleBackPressed closes them in
 * priority order.
 */
package com.welvaren.sdk.base.pay2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.welvaren.sdk.Analytics;
import com.welvaren.sdk.DebugLog;
import com.welvaren.sdk.base.login.ApiConfig;
import com.welvaren.sdk.base.ui.DisplayUtils;
import com.welvaren.sdk.base.ui.SdkWebView;
import com.welvaren.sdk.base.util.DialogUtils;
import com.welvaren.sdk.base.util.SdkUtils;
import com.welvaren.sdk.base.util.SimUtils;
import com.welvaren.sdk.base.util.StringUtils;
import com.welvaren.sdk.pay.PayGroup;
import com.welvaren.sdk.pay.PayStatusInfo;
import com.welvaren.sdk.pay.PayType;
import com.welvaren.sdk.pay.PayTypeInfo;
import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.http.RequestParams;

import java.util.ArrayList;

public class PayPanel extends BasePage {
    static final String TAG = PayPanel.class.getSimpleName();

	private FrameLayout rootFrame = null;

	private RelativeLayout contentLayout = null;

	private FrameLayout webContainer = null;

	private FrameLayout helpContainer = null;

	PayTitleBar titleBar = null;

	private OptionListView payTypeList = null;

	PaymentView mainPanel = null;

	private LoadingView loadingPanel = null;

	private SdkWebView webView = null;

	private FaqView helpView = null;

	/**
	 * Raw pay-type entries from the last non-empty applyPayList; selectPayChannel searches this
	 * list.
	 */
	ArrayList payList = null;

	/**
	 * Grouped entries actually shown in the option list; positions from the list widget index into
	 * this list.
	 */
	private ArrayList visiblePayList = null;

	PayStatusInfo payInfo = null;

	private long lastShowTime = 0;

	/**
	 * Title to put back later: either the one replaced by setTemporaryTitle or the default title
	 * chosen by applyDefaultTitle.
	 */
	private CharSequence pendingTitle = null;

	/**
	 * True when the amount grid was active as the web page opened, so closeWebView restores the
	 * grid instead of refreshing the panel.
	 */
	private boolean webLoaded = false;

    private int STATE_NONE = 0;
    private int STATE_SMS_AVAILABLE = 1;
    private int STATE_SMS_DISABLED = 2;
    /**
     * Moves from STATE_NONE to STATE_SMS_AVAILABLE only the first time an SMS group appears; once
     * set to STATE_SMS_DISABLED nothing here sets it back.
     */
    private int smsState = STATE_NONE;

	boolean smsPayEnabled = true;

	private View.OnClickListener clickListener = new PayClickListener(this);

	private TitleBarListener titleBarListener = new TitleBarActionHandler(this);

	private OnGroupSelectedListener groupClickListener = new OptionSelectHandler(this);

	private PayViewCallback webCallback = new PanelCallbackAdapter(this);

	/**
	 * The pending pay-type request; requestPayTypes cancels it before replacing it.
	 */
	private PayListRequestCallback payTypeRequest = null;

	CompletionCallback closeListener = null;

	PayPanel(Context context) {
		super(context);
		initViews(context);
	}

	private SdkWebView createWebView() {
		SdkWebView webc = new SdkWebView(getContext());
		webc.setVerticalScrollBarEnabled(false);
		webc.setHorizontalScrollBarEnabled(false);
		WebSettings ws = webc.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setSupportZoom(true);
		ws.setSavePassword(false);
		return webc;
	}

	private String getLastGroup() {
		return loadValue("last_group");
	}

	/**
	 * Handles a result string only when its "native" field is "1", and returns true then. The
	 * "result" field picks icon and default title: "1" success, "0" error, "2" or anything else
	 * warning. Example: result "0", action "1", orderId "A1", tip "x" gives the error icon, a
	 * success flag of true, the message "订单号：A1\nx" and the return-to-game button.
	 */
	final boolean handlePayResult(String u) {
		if (!StringUtils.isEmpty(u)) {
			Bundle info = SdkUtils.parseBundle(u);
			String nativeReport = info.getString("native");
			String orderId = info.getString("orderId");
			String tip = info.getString("tip");
			String result = info.getString("result");
			String title = info.getString("title");
			String closePanel = info.getString("action");
			String button = info.getString("btnText");
			if ("1".equalsIgnoreCase(nativeReport)) {
				boolean retSuccess = "1".equalsIgnoreCase(result);
				String iconResId = PayResultView.warningIcon;
				String defTitle = "充值提示";
				if ("1".equalsIgnoreCase(result)) {
					iconResId = PayResultView.succeedIcon;
					defTitle = "订单号已提交";
				} else if ("0".equalsIgnoreCase(result)) {
					iconResId = PayResultView.errorIcon;
					defTitle = "充值失败";
				} else if ("2".equalsIgnoreCase(result)) {
					iconResId = PayResultView.warningIcon;
					defTitle = "充值提示";
				}

				// A non-empty action overrides the result: "1" marks success for the button text
				// and confirm action, and any other value marks failure.
				if (StringUtils.isNotEmpty(closePanel)) {
					if ("1".equalsIgnoreCase(closePanel)) {
						retSuccess = true;
					} else {
						retSuccess = false;
					}
				}
				String msg = "";
				// The order number line is added only when tip exists and does not already contain
				// it; with a null tip the message stays empty.
				if (StringUtils.isNotEmpty(orderId) && tip != null && !tip.contains(orderId)) {
					msg += "订单号：" + orderId + "\n";
				}
				msg += tip == null ? "" : tip;
				String buttonText = "返回充值";
				if (retSuccess) {
					buttonText = "返回游戏";
				}

				PayCallback cb = new ResultConfirmAction(this, retSuccess);

				if (StringUtils.isNotEmpty(title)) {
					defTitle = title;
				}
				if (StringUtils.isNotEmpty(button)) { // 设置按钮显示文字
					buttonText = button;
				}
				// The web page is closed first, so the result shows in the main panel in its
				// place.
				closeWebView();
				mainPanel.showResult(iconResId, defTitle, msg, buttonText, cb);
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns "" when nothing is cached, which setPayInfo treats as no cache.
	 */
	private static String readPayListCache(Context context) {
		SharedPreferences sp = context.getSharedPreferences("ssjj_info_pay", Context.MODE_PRIVATE);
		return sp.getString("key_pay_list", "");
	}

	/**
	 * commit writes synchronously, so the cache is on disk when this returns.
	 */
	static void savePayList(Context context, String data) {
		SharedPreferences sp = context.getSharedPreferences("ssjj_info_pay", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("key_pay_list", data);
        editor.commit();
	}

	/**
	 * Last group and SMS counter live in a separate preferences file from the list cache.
	 */
	private void saveValue(String key, String data) {
		SharedPreferences sp = getContext().getSharedPreferences("ssjjsysdkpay", Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = sp.edit();
	    editor.putString(key, data);
	    editor.commit();
	}

	final void saveLastGroup(String groupType) {
		saveValue("last_group", groupType);
	}

	/**
	 * Null when no list has been applied yet or the position falls outside the visible list.
	 */
	PayGroup getPayItem(int position) {
		if (visiblePayList != null) {
			if (position < 0 || position >= visiblePayList.size()) {
				return null;
			}
			return (PayGroup) visiblePayList.get(position);
		}
		return null;
	}

	@Override
	View getRootView() {
		return rootFrame;
	}

	/**
	 * The GET uses 20000 ms and 15000 ms timeouts and a 100 ms cache expiry, so a repeated request
	 * is unlikely to be served from the cache.
	 */
	void requestPayTypes(PayListCallback callback) {
		if (payTypeRequest != null) {
			payTypeRequest.cancel();
		}
		payTypeRequest = new PayListRequestCallback(this, callback);
		RequestParams params = new RequestParams();
		PayDialog.sendRequest(getContext(), params);
		String url = ApiConfig.baseUrl + "/service/pay/type";
		HttpUtils http = new HttpUtils();
		http.configTimeout(20000);
		http.configSoTimeout(15000);
		http.configCurrentHttpCacheExpiry(100L);
		http.send(com.welvaren.xutils.http.client.HttpRequest.HttpMethod.GET, url, params, payTypeRequest);
	}

	void setCloseListener(CompletionCallback callback) {
		closeListener = callback;
	}

	/**
	 * With a usable cache the list appears at once and the network fetch acts as a refresh.
	 * Without one, a loading message covers the panel until ListLoadCallback receives the list.
	 * Both callbacks get the same start time.
	 */
	void setPayInfo(PayStatusInfo payInfo) {
		this.payInfo = payInfo;
		Context ctx = getContext();
		String data = readPayListCache(ctx);
		ArrayList cachedList = null;
		if (StringUtils.isNotEmpty(data)) {
			cachedList = PayType.parseList(data);
		}
		final long start = System.currentTimeMillis();
		if (cachedList != null && cachedList.size() != 0) {
			DebugLog.log("sdk", "cache");
			applyPayList(cachedList);
			requestPayTypes(new ListTimingCallback(this, start));
		} else {
			DebugLog.log("sdk", "no cache");
			showLoadingText("正在获取充值列表");
			requestPayTypes(new ListLoadCallback(this, start));
		}
	}

	/**
	 * Resets the main panel first, even when the loading view is already visible.
	 */
	void showLoadingText(String text) {
		resetPayPanel();
		if (loadingPanel.getView().getVisibility() != View.VISIBLE) {
			loadingPanel.getView().setVisibility(View.VISIBLE);
		}
		loadingPanel.setMessage(text);
	}

	/**
	 * A null text leaves the current loading view as it is. CallbackThread is posted to run after
	 * delayTime ms, and lastShowTime marks when it was scheduled.
	 */
	void showLoadingDelayed(String text, int delayTime) {
		lastShowTime = System.currentTimeMillis();
		if (text != null) {
			showLoadingText(text);
		}
		rootFrame.postDelayed(new CallbackThread(this), delayTime);
	}

	/**
	 * Unknown pay types give an empty name, so the title stays unchanged.
	 */
	void showPayWeb(String url, String payType, String postData) {
		String channelName = getChannelName(payType);
		if (StringUtils.isNotEmpty(channelName)) {
			setTemporaryTitle(channelName);
		}
		showWebUrl(url, postData);
	}

	/**
	 * Groups the entries, filters the SMS group, updates the SMS counter, then fills the option
	 * list and selects the last used group.
	 */
	void applyPayList(ArrayList payList) {
		// A null or empty list is ignored, so the previous list stays on screen.
		if (payList == null || payList.size() == 0) {
			return;
		}
		this.payList = payList;
		visiblePayList = PayTypeInfo.groupByKey(payList);
		for (int i = 0; i < visiblePayList.size(); ++i) {
			PayGroup group = (PayGroup) visiblePayList.get(i);
			// Only the SMS group is checked. It needs a SIM card, SEND_SMS permission and a
			// channel matching the SIM type; failing any of these removes it and disables SMS.
			if ("32_33_34".equalsIgnoreCase(group.key)) {
				if (smsState == STATE_NONE) {
					smsState = STATE_SMS_AVAILABLE;
				}
				boolean hasSmsPerm = false;
				if (getContext().checkCallingOrSelfPermission("android.permission.SEND_SMS") == PackageManager.PERMISSION_GRANTED) {
					hasSmsPerm = true;
				}
				boolean hasCard = SimUtils.hasSimCard(getContext());
				if (hasCard && hasSmsPerm) {
					PayType smsPayType = selectPayChannel(getContext(), payList);
					if (smsPayType == null) {
						smsState = STATE_SMS_DISABLED;
						visiblePayList.remove(i);
						smsPayEnabled = false;
						int cardType = SdkUtils.getSimType(getContext());
						String typeName = SdkUtils.getSimTypeName(cardType);
						Log.d("", "has sim, " + typeName);
						DebugLog.log(TAG, "no pay for " + typeName);
					}
				} else {
					smsState = STATE_SMS_DISABLED;
					visiblePayList.remove(i);
					smsPayEnabled = false;
					String simInfo = "sim: " + (hasCard ? "yes" : "no");
					String permInfo = "sms permission: " + (hasSmsPerm ? "yes" : "no");
					Log.d("", simInfo + ", " + permInfo);
					DebugLog.log(TAG, "not show sms pay... " + simInfo + ", " + permInfo);
				}
			}
		}
		// The flag follows smsState rather than this list alone, so a state set in an earlier call
		// carries over.
		smsPayEnabled = (smsState == STATE_SMS_AVAILABLE);
		if (smsPayEnabled) {
			// The counter is shared with showSmsWarnDialog. At 0 the SMS group is hidden this time
			// and the count still rises: first call 0 means hidden and 1 saved, next call 1 means
			// shown and 2 saved.
			int cnt = getSmsCount();
			if (cnt == 0) {
				for (int i = 0; i < visiblePayList.size(); ++i) {
					PayGroup group = (PayGroup) visiblePayList.get(i);
					if ("32_33_34".equalsIgnoreCase(group.key)) {
						visiblePayList.remove(i);
					}
				}
			}
			cnt += 1;
			saveSmsCount(cnt);
		}
		payTypeList.setOptions(visiblePayList);
		String lastType = getLastGroup();
		// A saved SMS group is not restored while SMS is off; findPayIndex then falls back to
		// position 0.
		if (smsPayEnabled == false && lastType != null && lastType.equalsIgnoreCase("32_33_34")) {
			lastType = null;
		}
		int lastPos = findPayIndex(lastType);
		payTypeList.select(lastPos);
	}

	public void onFocusChanged(boolean isFocus) {}

    protected void saveSmsCount(int count) {
        saveValue("smscnt", "" + count);
    }

	/**
	 * Keeps the current title so applyDefaultTitle can put it back.
	 */
	void setTemporaryTitle(String msg) {
		pendingTitle = titleBar.getTitle();
		titleBar.setTitle(msg);
	}

	boolean isLoadingShown() {
		return (loadingPanel.getView().getVisibility() == View.VISIBLE);
	}

	/**
	 * Only acts when the view is not already gone; hiding it also calls mainPanel.onClose, which
	 * ends the payment work it covered.
	 */
	void hideLoading() {
		if (loadingPanel.getView().getVisibility() != View.GONE) {
			loadingPanel.getView().setVisibility(View.GONE);
			cancelPayRequests();
		}
	}

	/**
	 * Resets the main panel, destroys any previous WebView and builds a new one, then hides the
	 * main panel behind the web container.
	 */
	void showWebUrl(String url, String postData) {
		DebugLog.log(TAG, "show web: \n" + url);
		mainPanel.resetState();
		if (webView != null) {
			webView.stopLoading();
			webContainer.removeAllViews();
			webView.destroy();
		}
		// Records whether the amount grid was active, which later decides between restore and
		// refresh in closeWebView.
		webLoaded = (mainPanel.currentPanel == null) ? false : mainPanel.currentPanel.amountGrid.isActive();
		webView = createWebView();
		webView.setWebViewClient(new PayWebViewClient(this));
		// Without post data the URL loads with GET; otherwise the bytes of postData, in the
		// platform default charset, are sent with POST.
		if (postData == null) {
			webView.loadUrl(url);
		} else {
			webView.postUrl(url, postData.getBytes());
		}
		webView.setVisibility(View.VISIBLE);
		webContainer.addView(webView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		webContainer.setVisibility(View.VISIBLE);
		mainPanel.getView().setVisibility(View.GONE);
	}

	/**
	 * Returns 0 for an empty name, a missing list or no match, so the first group is the fallback
	 * selection.
	 */
	int findPayIndex(String groupName) {
		int pos = 0;
		if (StringUtils.isNotEmpty(groupName) && visiblePayList != null) {
			for (int i = 0; i < visiblePayList.size(); ++i) {
				PayGroup group = (PayGroup) visiblePayList.get(i);
				if (groupName.equals(group.key)) {
					pos = i;
					break;
				}
			}
		}
		return pos;
	}

	void cancelPayRequests() {
		if (mainPanel != null) {
			mainPanel.onClose();
		}
	}

	/**
	 * Maps a pay type code to a fixed page title; any other code returns "", which showPayWeb
	 * treats as no title.
	 */
	String getChannelName(String type) {
		String title = "";
		if ("29".equals(type)) {
			title = "支付宝-网页充值";
		} else if ("43".equals(type)) {
			title = "财付通充值";
		} else if ("28".equals(type)) {
			title = "移动充值卡充值";
		} else if ("30".equals(type)) {
			title = "联通充值卡充值";
		} else if ("41".equals(type)) {
			title = "电信充值卡充值";
		} else if ("31".equals(type)) {
			title = "手机充值卡充值";
		} else if ("20".equals(type)) {
			title = "乐游一卡通充值";
		}
		return title;
	}

	/**
	 * While the help title shows, pendingTitle keeps the title saved before help; otherwise the
	 * default title replaces it. The chosen title is then applied and cleared.
	 */
	void applyDefaultTitle() {
		String title = "";
		title += titleBar.getTitle();
		if (title.equalsIgnoreCase("充值帮助")) {
		} else {
			pendingTitle = "乐游游戏充值";
		}
		if (StringUtils.isNotEmpty("" + pendingTitle)) {
			titleBar.setTitle(pendingTitle);
			pendingTitle = null;
		}
	}

	/**
	 * The help view is created on first use and reused afterwards.
	 */
	void showHelpPanel() {
		mainPanel.resetState();
		setTemporaryTitle("充值帮助");
		if (helpView == null) {
			helpView = new FaqView(getContext());
		}
		String tel = "";
		// Reads the hotline text from where initViews put it: the title bar in landscape, the main
		// panel in portrait.
		if (isLandscape()) {
			tel += titleBar.rightText.getText();
		} else {
			tel += mainPanel.serviceHotlineView.textView.getText();
		}
		helpView.showFaq(smsPayEnabled, tel);
		helpContainer.removeAllViews();
		helpContainer.addView(helpView.getView());
		helpContainer.setVisibility(View.VISIBLE);
		titleBar.hideButtons();
	}

	/**
	 * The title is restored before the container is emptied and the title buttons come back.
	 */
	void hideHelpPanel() {
		applyDefaultTitle();
		helpContainer.removeAllViews();
		helpContainer.setVisibility(View.GONE);
		titleBar.showButtons();
	}

	boolean isHelpShown() {
		return (helpContainer.getVisibility() == View.VISIBLE);
	}

	boolean isWebShown() {
		return (webContainer.getVisibility() == View.VISIBLE);
	}

	private String loadValue(String key) {
		SharedPreferences sharedPreferences = getContext().getSharedPreferences("ssjjsysdkpay", Context.MODE_PRIVATE);
		return sharedPreferences.getString(key,"");
	}

	/**
	 * Title and loading are reset even when no page is shown; the WebView is torn down only when
	 * the web container is visible.
	 */
	void closeWebView() {
		applyDefaultTitle();
		hideLoading();
		if (isWebShown()) {
			if (webView != null) {
				webView.stopLoading();
				webView.clearFormData();
				webView.clearHistory();
				webContainer.removeView(webView);
				webView.destroy();
				webView = null;
			}
			webContainer.setVisibility(View.GONE);
			mainPanel.getView().setVisibility(View.VISIBLE);
			webContainer.removeAllViews();
			// Restores the amount grid if it was active when the page opened; otherwise it reloads
			// the current panel.
			if (mainPanel.currentPanel != null) {
				if (webLoaded) {
					mainPanel.currentPanel.amountGrid.restore();
				} else {
					mainPanel.currentPanel.refresh();
				}
			}
			refreshMainPanel();
		}
	}

	void refreshMainPanel() {
		if (mainPanel != null) {
			mainPanel.refreshBalances();
		}
	}

	/**
	 * Closes help, then loading, then the web page, and finally cancels any pending switch in the
	 * main panel.
	 */
	void resetPanels() {
		hideHelpPanel();
		hideLoading();
		closeWebView();
		mainPanel.cancelDelayedSwitch();
	}

	/**
	 * Back closes the top overlay first: help, then the web page, then loading. With none open it
	 * may show the SMS reminder. The result tells whether back was consumed; false leaves it to
	 * the caller.
	 */
	boolean handleBackPressed() {
		boolean ret = true;
		if (isHelpShown()) {
			hideHelpPanel();
		} else if (isWebShown()) {
			closeWebView();
		} else if (isLoadingShown()) {
			hideLoading();
		} else {
			ret = false;
		}
		if (!ret) {
			ret = showSmsWarnDialog();
			mainPanel.cancelDelayedSwitch();
		}
		return ret;
	}

	public boolean isSelectedVisible() {
		if (mainPanel != null) {
			return mainPanel.isSelectedVisible();
		}
		return false;
	}

	boolean isResultShowing() {
		if (mainPanel != null) {
			return mainPanel.isResultShowing();
		}
		return false;
	}

	void resumePayment() {
		if (mainPanel != null) {
			mainPanel.resumePayment();
		}
	}

	/**
	 * Shown only while SMS pay is available, no payment has been submitted and the shared counter
	 * is at most 1. Showing it raises the counter: after applyPayList has saved 1, the dialog
	 * shows and 2 is saved, so later calls skip it. It cannot be cancelled, so one of its two
	 * buttons must close it.
	 */
	boolean showSmsWarnDialog() {
		Context context = getContext();
		if (smsState == STATE_SMS_AVAILABLE && !mainPanel.paymentSubmitted) {
    		int cnt = getSmsCount();
			if (cnt <= 1) {
            	cnt += 1;
            	saveSmsCount(cnt);
				AlertDialog.Builder builder = DialogUtils.createBuilder(context);
				builder.setTitle("充值提醒");
				builder.setMessage("\n亲，试试新推出的短信充值？\n");

				Analytics.onEvent(context, "pay", "pay_sms_warn_dlg_show", "");
				builder.setPositiveButton("短信充值", new SmsWarnConfirmListener(this, context));

				builder.setNegativeButton("放弃充值", new SmsWarnCancelListener(this, context));
				 builder.setCancelable(false);
				 builder.show();
				 return true;
			}
		}
		return false;
	}

	protected void resetPayPanel() {
		if (mainPanel != null) {
			mainPanel.resetState();
		}
	}

    /**
     * A missing or non-numeric value counts as 0.
     */
    protected int getSmsCount() {
        int cnt = 0;
        String data = loadValue("smscnt");
        try {
            if (StringUtils.isNotEmpty(data)) {
                cnt = Integer.valueOf(data);
            }
        } catch (NumberFormatException e) {}
        return cnt;
    }

	/**
	 * Maps getSimType's result to one SMS pay type: 3 to "32", 2 to "33", 1 to "34", and anything
	 * else to "32". It searches the payList field, which applyPayList has just set. A null result
	 * means that type is absent, and applyPayList then hides the SMS group.
	 */
	private PayType selectPayChannel(Context context, ArrayList payTypes) {
		PayType payType = null;
		int type = SdkUtils.getSimType(context);
		if (type == 3) {
			payType = PayTypeInfo.findByType(payList, "32");
		} else if (type == 2) {
			payType = PayTypeInfo.findByType(payList, "33");
		} else if (type == 1) {
			payType = PayTypeInfo.findByType(payList, "34");
		} else {
			payType = PayTypeInfo.findByType(payList, "32");
		}
		return payType;
	}

    /**
     * Views are added in stacking order, so help draws above loading, loading above the web page,
     * and the web page above the main panel. Ids 20001 and 20002 anchor the BELOW and RIGHT_OF
     * rules.
     */
    private void initViews(Context context) {
		DisplayUtils.init(context);
		rootFrame = new FrameLayout(context);

		contentLayout = new FocusAwareLayout(this, context);
		rootFrame.addView(contentLayout);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Sized to the screen dimensions captured by DisplayUtils.init just above.
		params.width = DisplayUtils.screenWidth;
		params.height = DisplayUtils.screenHeight;
		params.gravity = Gravity.CENTER;
		contentLayout.setLayoutParams(params);
		// 0xff000000 | 0x00ffffff gives 0xffffffff, opaque white.
		contentLayout.setBackgroundColor(0xff000000 | 0x00ffffff);

		titleBar = new PayTitleBar(context);
		titleBar.getView().setId(20001);
		titleBar.setListener(titleBarListener);
		contentLayout.addView(titleBar.getView());

		payTypeList = new OptionListView(context);
		// Reuses the RelativeLayout params the list view already carries, so OptionListView must
		// have set them.
		RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) payTypeList.getView().getLayoutParams();
		listParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		listParams.addRule(RelativeLayout.BELOW, 20001);
		payTypeList.getView().setId(20002);
		payTypeList.setSelectionListener(groupClickListener);
		contentLayout.addView(payTypeList.getView());

		mainPanel = new PaymentView(context);
		RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mainParams.addRule(RelativeLayout.BELOW, 20001);
		mainParams.addRule(RelativeLayout.RIGHT_OF, 20002);
		mainPanel.getView().setLayoutParams(mainParams);
		mainPanel.setPayCallback(webCallback);
		contentLayout.addView(mainPanel.getView());

		webContainer = new FrameLayout(context);
		RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		webParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		webParams.addRule(RelativeLayout.BELOW, 20001);
		webContainer.setLayoutParams(webParams);
		webContainer.setVisibility(View.GONE);
		webContainer.setBackgroundColor(0xff000000 | 0x00ffffff);
		contentLayout.addView(webContainer);

		loadingPanel = new LoadingView(context);
		RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		loadingParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		loadingParams.addRule(RelativeLayout.BELOW, 20001);
		loadingPanel.getView().setLayoutParams(loadingParams);
		loadingPanel.setMessage("正在加载，请稍后...");
		contentLayout.addView(loadingPanel.getView());

		helpContainer = new FrameLayout(context);
		RelativeLayout.LayoutParams helpParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		helpParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		helpParams.addRule(RelativeLayout.BELOW, 20001);
		helpContainer.setLayoutParams(helpParams);
		helpContainer.setVisibility(View.GONE);
		helpContainer.setBackgroundColor(0xff000000 | 0xffffff);
		contentLayout.addView(helpContainer);

		// In landscape the hotline moves from the main panel into the title bar's right text, and
		// showHelpPanel reads it from the same place.
		if (isLandscape()) {
			mainPanel.serviceHotlineView.getView().setVisibility(View.GONE);
			titleBar.rightText.setVisibility(View.VISIBLE);
			titleBar.rightText.setText("客服电话：400-000-0000");
		} else {
			titleBar.rightText.setVisibility(View.GONE);
		}

		// Starts with loading hidden; because the view was visible, this also calls
		// mainPanel.onClose once.
		hideLoading();

		mainPanel.contentLayout.setOnClickListener(clickListener);
		payTypeList.scrollView.setOnClickListener(clickListener);
		titleBar.getView().setOnClickListener(clickListener);
	}

}
