/*
 * Runs a recharge screen with three parts: a rotating option banner at the top of a scroll view,
 * one payment panel at a time in panelContainer, and a service hotline footer outside the scroll
 * area. showPayGroup stores the chosen group and channel, filters the banner options, and swaps in
 * the panel that matches the group key. A panel's submit reaches handleSubmit through
 * panelListener. handleSubmit then routes on panel identity and payType to one of five flows: a
 * web page, the payment plugin, an SMS-permission order, WeChat, or a coin balance check. Each
 * network request keeps its callback in a field, so a new request cancels the previous one first.
 * Messages, web pages and toasts go out only through payCallback.
 */
package com.welvaren.sdk.base.pay2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welvaren.sdk.Analytics;
import com.welvaren.sdk.DebugLog;
import com.welvaren.sdk.QueryParamsBuilder;
import com.welvaren.sdk.ToastUtil;
import com.welvaren.sdk.base.login.ApiConfig;
import com.welvaren.sdk.base.util.DialogUtils;
import com.welvaren.sdk.base.util.StringUtils;
import com.welvaren.sdk.pay.PayAliHelper;
import com.welvaren.sdk.pay.PayGroup;
import com.welvaren.sdk.pay.PayStatusInfo;
import com.welvaren.sdk.pay.PayType;
import com.welvaren.sdk.pay.PayTypeInfo;
import com.welvaren.sdk.pay.SmsPermissionUtils;
import com.welvaren.sdk.pay.WeChatUtils;
import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.client.HttpRequest;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 充值视图。
 */
public class PaymentView extends BasePage {

	static final String TAG = PaymentView.class.getSimpleName();

	/**
	 * Returned by getView as the whole page. It holds the scroll view and, below it, the hotline
	 * footer.
	 */
	private LinearLayout rootLayout;

	/** 用于容纳支付方式描述和支持板功能 */
	protected ScrollContainer scrollView;
	/** 整个视图的容器，滚动视图的唯一子视图 */
	protected LinearLayout contentLayout;
	/** 显示轮流播放的支付选项 */
	PaySpeakerView selectedOptionView;
	/** 支付方式的容器，作为contentLayout的子视图 */
	private LinearLayout panelContainer;

	/**
	 * The input panel now on screen. The transfer and result panels set it to null. resetState,
	 * onClose and refreshBalances read it to decide what to act on.
	 */
	protected RechargeBaseView currentPanel = null;
	/**
	 * Sits in rootLayout rather than inside the scroll view, so it stays visible while the panel
	 * scrolls.
	 */
	PayTipView serviceHotlineView;

	/** 用于支持视图过滤的选项 */
	PayStatusInfo payChannel = null;

	/** 用于支持视图过滤 */
	PayGroup payOrder = null;

	/** 主渠道面板 */
	private GameCoinRechargeView mainPanel = null;
	
	/** 特殊渠道A面板 */
	private CardRechargeView channelPanelA = null;

	/** 特殊渠道B面板 */
	private CardRechargeView channelPanelB = null;
	
	/** 特殊渠道C面板 */
	private CardRechargeView channelPanelC = null;
	
	/** 手游币渠道面板 */
	ExchangeView mobileCoinPanel = null;

	/** 用于记录显示手游币面板的时间 */
	private long lastMobileCoinShow = 0;

	/**
	 * Time of the last balance request for the mobile coin panel. It backs the 1-second throttle
	 * in refreshMobileCoin and is separate from the 3-second gate on lastMobileCoinShow.
	 */
	private long lastMobileCoinRefresh = 0;

	/** 游戏盒子币渠道面板 */
	ExchangeView gameBoxCoinPanel = null;

	/** 用于记录显示游戏盒子币面板的时间 */
	private long lastGameBoxShow = 0;

	/**
	 * Same 1-second throttle timestamp as lastMobileCoinRefresh, used by refreshGameBoxCoin.
	 */
	private long lastGameBoxRefresh = 0;

	/** 转账渠道面板 */
	BankPayView transferPanel = null;

	/** 转账面板模式：银行选项页 */
	private int MODE_BANK_OPTIONS = 1;

	/** 转账面板模式：编辑页 */
	int MODE_EDIT = 2;

	/** 转账面板模式：列表页 */
	private int MODE_LIST = 3;

	/** 短信充值渠道面板 */
	private SmsPayPanel smsPanel = null;
	
	/** 提交完成结果面板 */
	private PayResultView resultPanel = null;
	
	/** 支持板事件回调接口 */
	private RechargeSubmitCallback panelListener = new PayChannelCallback(this);
	
	/** 转账视图事件回调接口 */
	private ChannelListener channelListener = new SubmitCallback(this);
	
	/** 标记是否已提交订单 */
	boolean paymentSubmitted = false;

	/** 支付插件助手 */
	PayAliHelper payManager = null;

	/**
	 * 轮询任务，用于短信充值。
	 */
	SmsCountdownTask orderQueryTask = null;

	/** 短信充值订单请求任务 */
	OrderCallbackBase orderTask = null;

	/** 查询余额任务 */
	BalanceCallback balanceCallback = null;

	/** 转账提交请求 */
	RemittanceCallback submitCallback = null;

	/** 支持的付款方式 */
	ArrayList payOptions = null;

	/** 轮流切换支付选项的任务 */
	CarouselThread delayedSwitch = null;

	/** 每隔5秒切换一次选项 */
	int delayMillis = 5000;
	
	/**
	 * Set on the banner view in buildViews. The banner's tag holds the PayOption now shown, which
	 * showSelectedOption sets.
	 */
	private View.OnClickListener optionClickListener = new PayItemClickListener(this);

	/** 查询通知请求 */
	PayChannelListCallback noticeCallback = null;

	/** 关联充值对话框接口 */
	private PayViewCallback payCallback = null;

	/**
	 * 构造充值视图。
	 * @param context 应用上下文
	 */
	PaymentView(Context context) {
		// All child views are built inside the constructor, so getView returns a complete tree as
		// soon as the object exists.
		super(context);

		buildViews(context);
	}

	/**
	 * 创建控件
	 */
	private void buildViews(Context context) {

		// LL of root
		rootLayout = new LinearLayout(context);
		// The root fills its parent on both axes and stacks its children vertically.
		LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rl.width = LayoutParams.FILL_PARENT;
		rootLayout.setLayoutParams(rl);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		// Tags the root with this page, so code that only holds the view can get back to this
		// object through getTag.
		rootLayout.setTag(this);

		// SV
		scrollView = new ScrollContainer(this, context);
		// Weight 1 lets the scroll view take all height left over after the hotline footer is
		// measured.
		LinearLayout.LayoutParams sl = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		sl.weight = 1F;
		scrollView.setLayoutParams(sl);
		// Adds 10 dp of horizontal padding only. Vertical padding stays 0 so content starts at the
		// top edge.
		scrollView.setPadding(dp(10), 0, dp(10), 0);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setHorizontalScrollBarEnabled(false);
		scrollView.setFadingEdgeLength(0);
		rootLayout.addView(scrollView);

		// LL
		contentLayout = new LinearLayout(context);
		// Height is WRAP_CONTENT so the content can grow taller than the scroll view and become
		// scrollable.
		LinearLayout.LayoutParams cl = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		contentLayout.setLayoutParams(cl);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		contentLayout.setLayoutParams(cl);
		// contentLayout is the scroll view's only child. Everything that should scroll goes inside
		// it.
		scrollView.addView(contentLayout);

		// The banner is added before panelContainer, so it always sits above the active panel.
		selectedOptionView = new PaySpeakerView(context);
		selectedOptionView.getView().setOnClickListener(optionClickListener);
		contentLayout.addView(selectedOptionView.getView());

		// Each panel-showing method calls removeAllViews before addView, so this container holds
		// one panel at a time.
		panelContainer = new LinearLayout(context);
		LinearLayout.LayoutParams cvl = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		panelContainer.setLayoutParams(cvl);
		panelContainer.setOrientation(LinearLayout.VERTICAL);
		panelContainer.setGravity(Gravity.CENTER_HORIZONTAL);
		panelContainer.setLayoutParams(cvl);
		contentLayout.addView(panelContainer);

		// Default footer text. showServiceHotline replaces it when the group supplies a phone
		// number.
		serviceHotlineView = new PayTipView(context);
		serviceHotlineView.setText("客服热线：400-000-0000");
		rootLayout.addView(serviceHotlineView.getView());

		serviceHotlineView.getView().setOnClickListener(new ServiceHotlineCallListener(this));

		// The banner starts hidden. It becomes visible only once filterPayOptions finds at least
		// one matching option.
		hideSelectedOption();
	}

	/**
	 * 显示消息，直到调用dismissMessage()或默认时间过后。
	 * @param message 消息内容
	 * @see #dismissMessage()
	 */
	void showMessage(String message) {
		// Without payCallback the message is dropped silently. The same holds for showMessageFor,
		// dismissMessage and onWebPayment.
		if (payCallback != null) {
			payCallback.showMessage(message);
		}
	}

	/**
	 * 显示消息。
	 * @param message 消息内容
	 * @param timeout 显示时长
	 */
	void showMessageFor(String message, int timeout) {
		if (payCallback != null) {
			payCallback.showMessageFor(message, timeout);
		}
	}

	/**
	 * 弹出充值框打开url。
	 * @param url 网址
	 * @param payType 扣费渠道代号
	 * @param postData POST提交的内容，null时用GET打开
	 */
	void onWebPayment(String url, String payType, String postData) {
		// The channel category is placed in the analytics event name as "s_web_" plus the
		// category, so each channel is counted separately.
		String channel = PayTypeInfo.getCategory(payType);
		Analytics.onEvent(getContext(), "pay", "s_web_" + channel, "");

		if (payCallback != null) {
			payCallback.showPayWeb(url, payType, postData);
		}
	}

	/**
	 * 分析网络返回结果，并返回友好错误信息。
	 * @param network 服务端返回的内容
	 * @return 错误信息，返回内容不是网页时为null
	 */
	String extractOrderError(String network) {
		// Returns null when the body has no "<html" tag. Otherwise it builds a message from a
		// generic prefix plus a short excerpt of the body.
		String message = null;

		// Appending "" turns a null argument into the string "null", so the indexOf calls below
		// never throw.
		network += "";
		int start, end;

		// The do/while(false) serves as a block that break can leave early. message keeps whatever
		// value it had at the break.
		do {
			start = network.indexOf("<html");
			if (start < 0) {
				break;
			}

			message = "订单错误";
			// Adds at most the first 20 characters of the body. For example, a 500-character HTML
			// page yields "订单错误(" plus 20 characters plus ")", and a 12-character body is used
			// whole.
			message += "(" + network.substring(0, network.length() <= 20 ? network.length() : 20) + ")";

			start = network.indexOf("</span><h3>");
			end = network.indexOf("</h3></b>");
			// Both markers must be found past index 0, with the closing marker after the opening
			// one. If not, the generic "订单错误(…)" message is kept.
			if (start <= 0 || end <= 0 || end <= start) {
				break;
			}

			// Takes the text between the two markers, which replaces the generic message entirely.
			message = network.substring(start + "</span><h3>".length(), end);
		} while (false);

		return message;
	}

	/**
	 * 直接打开外部充值页面，用于非短信渠道。
	 * @param payInfo 支付信息
	 */
	private void openRechargePage(final PayInfo payInfo) {
		// The message shows for 2000 ms while the web page opens.
		showMessageFor("正在打开充值...", 2000);

		// buildOrderUrl does not add sub_type, so the card data travels only in the POST body
		// built below.
		String url = buildOrderUrl(payInfo);
		// 支付子类型（充值卡为卡号|密码）放在POST正文里提交，不进网址和日志
		onWebPayment(url, payInfo.payType, StringUtils.isEmpty(payInfo.subType) ? null
				: "sub_type=" + URLEncoder.encode(payInfo.subType));
	}

	/**
	 * 与用户交互，过滤可用的支付方式的列表项。
	 * @param payOrder 支付通道
	 */
	void filterPayOptions(PayGroup payOrder) {
		// A null or empty option list, or a null group, hides the banner and stops any carousel.
		if (payOptions == null || payOptions.size() == 0
				|| payOrder == null) {

			hideSelectedOption();
			return;
		}

		ArrayList options = new ArrayList();
		for (int i = 0; i < payOptions.size(); i++) {
			PayOption option = (PayOption) payOptions.get(i);
			// An option matches if its normalized key equals the group key (ignoring case), or if
			// the key is "0" or empty. Options with "0" or an empty key therefore show under every
			// group.
			String normalized = PayTypeInfo.normalizeKey(option.payType);
			if (payOrder.key.equalsIgnoreCase(normalized)
					|| "0".equalsIgnoreCase(normalized)
					|| StringUtils.isEmpty(normalized)) {

				options.add(option);
			}
		}

		// Stops any running carousel before choosing a new display, so two rotations never run
		// together.
		cancelDelayedSwitch();
		// The match count picks the display. Zero hides the banner, one shows it without rotating,
		// and three, for example, rotate every delayMillis through showOptions.
		if (options.size() == 0) {
			hideSelectedOption();

		} else if (options.size() == 1) {
			showSelectedOption((PayOption) options.get(0));

		} else {
			showOptions(options);
		}
	}

	/**
	 * 通过支付插件提交充值订单。
	 * @param info 支付信息
	 */
	private void submitAlipayOrder(final PayInfo info) {
		// The helper is created and its receiver registered only once. Later submits reuse the
		// same instance.
		if (payManager == null) {
			payManager = new PayAliHelper(getContext());
			payManager.registerReceiver(getContext());
		}

		// When the plugin check fails, the method returns without a message and without an order
		// request.
		if (payManager.isPluginInstalled()) {
			final String type = PayTypeInfo.getCategory(info.payType);

			showMessage("正在生成订单...");
			// The start time and channel category go to RechargeCallback together with the order
			// response.
			final long start = System.currentTimeMillis();
			requestOrder(info, new RechargeCallback(this, type, start));
		}
	}

	/**
	 * 提交需要短信权限的订单。
	 * @param info 支付信息
	 */
	private void submitSmsOrder(final PayInfo info) {
		String type = PayTypeInfo.getChannelCode(info.payType);
		// When the permission check (called with true) fails, no order is requested and no
		// progress message is shown.
		if (!SmsPermissionUtils.checkPermission(getContext(), true)) {
			return;
		}

		showMessage("正在生成订单...");
		final long start = System.currentTimeMillis();
		requestOrder(info, new PayOrderCallback(this, type, start));
	}

	/**
	 * 微信支付。
	 * @param info 选中的支付方式
	 */
	private void submitWxPayOrder(final PayInfo info) {
		String channel = PayTypeInfo.getChannelCode(info.payType);
		
		// Runs the checks in order: installed, then supported. Each failure shows a short toast
		// and stops before any order request.
		if (!WeChatUtils.isInstalled(getContext())) {
			// 检查是否安装微信
			Toast.makeText(getContext(), "您未安装微信，请使用其他方式充值！", Toast.LENGTH_SHORT).show();
			return;

		} else if (!WeChatUtils.isSupported(getContext())) {
			// 检查是否支持微信充值
			Toast.makeText(getContext(), "您的微信版本不支持微信充值，请升级微信或使用其他方式充值！", Toast.LENGTH_SHORT).show();
			return;
		}

		if (!WeChatUtils.isRegistered(getContext())) {
		}

		// The channel code and start time are handed to WxPayCallback, which handles the order
		// response.
		showMessage("正在生成订单...");
		final long start = System.currentTimeMillis();
		requestOrder(info, new WxPayCallback(this, channel, start));
	}

	/**
	 * 手游币充值。
	 * @param payInfo 支付信息
	 */
	private void payWithMobileCoin(PayInfo payInfo) {
		// Without a loaded mobile coin panel there is no balance to compare, so the submit is
		// ignored.
		if (mobileCoinPanel == null) {
			return;
		}

		int balance = mobileCoinPanel.getBalance();
		// payMoney is parsed with a fallback of 1. An unparsable "abc" with a balance of 0 gives 0
		// < 1, so the toast shows and no page opens.
		int required = StringUtils.toInt(payInfo.payMoney, 1);
		if (balance < required) {
			ToastUtil.show(getContext(), "您的手游币余额不足");
			return;
		}

		openRechargePage(payInfo);
	}

	/**
	 * 游戏盒子币充值。
	 * @param payInfo 支付信息
	 */
	private void payWithGameBoxCoin(PayInfo payInfo) {
		if (gameBoxCoinPanel == null) {
			return;
		}

		// Same balance rule as payWithMobileCoin, but it reads the game box coin panel's balance.
		int balance = gameBoxCoinPanel.getBalance();
		int required = StringUtils.toInt(payInfo.payMoney, 1);
		if (balance < required) {
			ToastUtil.show(getContext(), "您的示例游戏盒游币余额不足");
			return;
		}

		openRechargePage(payInfo);
	}

	/**
	 * 校验短信充值的金额。
	 * @param info 支付信息
	 */
	private void validateSmsAmount(PayInfo info) {
		if (smsPanel == null || info == null) {
			return;
		}

		// Both fields are parsed with a fallback of 0. Together, the two checks below let the flow
		// continue only when selectMoney is above 0, whatever payMoney holds.
		int selectedMoney = StringUtils.toInt(info.selectMoney, 0);
		int listMoney = StringUtils.toInt(info.payMoney, 0);
		if (listMoney > 0 && selectedMoney <= 0) {
			ToastUtil.show(getContext(), "请选择金额");
			return;
		}

		if (listMoney <= 0 && selectedMoney <= 0) {
			ToastUtil.show(getContext(), "请选择金额");
			return;
		}

		// A valid amount does not submit yet. The confirm dialog's positive button carries the
		// flow onward.
		showSmsConfirm(info);
	}

	/**
	 * 弹出确认对话框。
	 */
	private void showSmsConfirm(final PayInfo info) {
		final Context context = getContext();
		final AlertDialog.Builder builder = DialogUtils.createBuilder(context);
		// The amount shown is the raw selectMoney string, the same value checked in
		// validateSmsAmount.
		String message = "您将使用短信充值"
				+ info.selectMoney
				+ "元，充值成功后您将收到运营商的回复短信。";
		// Type "34" adds one more line saying the charge is collected from the phone bill.
		if (info.payType.equals("34")) {
			message += "\n本次充值费用由示例手游从您的话费中代收。";
		}
		builder.setMessage(message);
		builder.setTitle("短信充值提示");
		// Not cancelable, so the dialog closes only through one of its two buttons, each logged
		// with the channel code.
		builder.setCancelable(false);

		String type = PayTypeInfo.getChannelCode(info.payType);
		// Logs that the confirm dialog was shown, before the user picks either button.
		Analytics.onEvent(context, "pay", "s_" + type + "_cf_dlg", "");

		DialogInterface.OnClickListener negative = new CancelDialogListener(this, context, type);
		builder.setNegativeButton("取消", negative);

		// The confirm listener receives info as well, since only that path continues the order.
		DialogInterface.OnClickListener positive = new ConfirmDialogListener(this, context, type, info);
		builder.setPositiveButton("立即充值", positive);

		final Dialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * 轮询获取订单的客户端充值订单。
	 * @param info 支付信息
	 */
	final void requestPayOrder(final PayInfo info) {
		String type = PayTypeInfo.getChannelCode(info.payType);

		// Stops the previous countdown and order request first, because the fields below are
		// overwritten and the old tasks would otherwise lose their references.
		cancelOrder();
		// Stored so cancelOrder can later flag and cancel it. This method does not start it.
		orderQueryTask = new SmsCountdownTask(this, info);

		showMessage("正在生成订单...");

		// 生成并查询订单状态
		orderTask = new OrderCallback(this, info, type);
		// The same OrderCallback instance is stored in orderTask, so cancelOrder can cancel the
		// request in flight.
		requestOrder(info, orderTask);
	}

	/**
	 * 取消订单。
	 */
	private void cancelOrder() {
		if (orderQueryTask != null && !orderQueryTask.isCancelled()) {
			// Shows a "submitted" result only when the order request has already finished
			// (orderTask is null) and remaining is at most 10.
			if (orderTask == null && orderQueryTask.remaining <= 10) {
				// 未超过轮询次数时取消，显示为“已提交”
				showOrderStatus(orderQueryTask.callback, orderQueryTask.message, 1);
			}

			// Sets the task's own cancelled flag as well as calling cancel(true). Nulling the
			// field afterwards makes a second cancelOrder call skip this block.
			orderQueryTask.cancelled = true;
			orderQueryTask.cancel(true);
			orderQueryTask = null;
		}

		// A request still in flight means the user abandoned it. This path logs an event, shows
		// "订单已取消", and cancels the request.
		if (orderTask != null) {
			Analytics.onEvent(getContext(), "pay", "s_sms_cc_order", "");
			Toast.makeText(getContext(), "订单已取消", Toast.LENGTH_SHORT).show();

			orderTask.cancel(); // 取消订单请求
			orderTask = null;
		}
	}

	/**
	 * 隐藏消息。
	 */
	final void dismissMessage() {
		// Used by showOrderStatus to remove the progress message before the result panel appears.
		if (payCallback != null) {
			payCallback.dismissMessage();
		}
	}

	/**
	 * 获取当前视图。
	 * @return 视图
	 */
	@Override
	View getView() {
		// The root layout is what callers attach to a window or dialog.
		return rootLayout;
	}

	/**
	 * 创建订单的url
	 * @param payInfo 支付信息
	 */
	String buildOrderUrl(PayInfo payInfo) {
		// Uses the same endpoint as requestOrder but returns a GET URL for the web page. sub_type
		// is left out, so card data stays off the URL and the debug log.
		String url = ApiConfig.baseUrl + "/service/pay/order";
		RequestParams params = new RequestParams();
		params.addParameter("pay_money", payInfo.payMoney);// 充值金额
		params.addParameter("pay_type", payInfo.payType);// 第三方支付方式
		params.addParameter("select_money", payInfo.selectMoney);// 清单上选择的金额
		PayDialog.sendRequest(getContext(), params);

		// 回调信息
		params.addParameter("callback_info", payInfo.callbackInfo);
		// The query string holds every parameter, including callback_info, and the full URL is
		// written to DebugLog.
		url += "?" + QueryParamsBuilder.build(params);
		DebugLog.log("sdk", "order url:\n" + url);

		return url;
	}

	/**
	 * 显示充值选项。
	 * @param option 选项。
	 */
	void showSelectedOption(PayOption option) {
		// Visibility is set only when it differs, which avoids a needless layout pass on every
		// carousel tick.
		if (selectedOptionView.getView().getVisibility() != View.VISIBLE) {
			selectedOptionView.getView().setVisibility(View.VISIBLE);
		}

		// Uses the option's title when present, otherwise its message. A null option shows an
		// empty string and sets a null tag.
		String description = option != null
				? StringUtils.isNotEmpty(option.title)
						? option.title : option.message
				: "";
		selectedOptionView.showText(description);
		selectedOptionView.getView().setTag(option);
	}

	/**
	 * 关联视图的事件回调方法。
	 * @param callback 回调接口
	 */
	void setPayCallback(PayViewCallback callback) {
		// Until this is called, message, web page and hotline-toast calls are no-ops.
		payCallback = callback;
	}

	/**
	 * 异步加载可能的订单。
	 *
	 * @param info 支付信息
	 * @param callback 回调接口
	 */
	void requestOrder(PayInfo info, RequestCallback callback) {
		// Unlike buildOrderUrl, this request includes sub_type, because the order is fetched in
		// the background rather than opened as a page.
		RequestParams params = new RequestParams();
		params.addParameter("pay_money", info.payMoney);
		params.addParameter("pay_type", info.payType);
		params.addParameter("sub_type", info.subType);
		params.addParameter("select_money", info.selectMoney);
		PayDialog.sendRequest(getContext(), params);

		// 回调参数
		params.addParameter("callback_info", info.callbackInfo);
		String url = ApiConfig.baseUrl + "/service/pay/order";
		HttpUtils http = new HttpUtils();
		// Sets the HttpUtils cache expiry to 100 ms before sending, the same setting used by every
		// request in this view.
		http.configCurrentHttpCacheExpiry(100L);
		// The request is asynchronous. Its result reaches the given callback, which the callers
		// create per flow.
		http.send(HttpRequest.HttpMethod.GET, url, params, callback);
	}

	/**
	 * 显示订单状态信息。
	 * @param payInfo 支付信息
	 * @param orderCode 订单号码
	 * @param result 订单结果
	 */
	void showOrderStatus(PayInfo payInfo, String orderCode, int result) {
		// Removes the progress message first. Results 1, 2 and 3 are handled below; any other
		// value shows the warning icon with empty text.
		dismissMessage();
		String icon = PayResultView.warningIcon;
		String status = "";
		CharSequence message = "";
		switch (result) {
		case 1:
			icon = PayResultView.succeedIcon;
			status = "订单已提交";

			// This default limit text is kept when payType is null or not one of the three codes.
			// For example, "33" changes it to "每日50元，每月200元".
			String desc = "每日100元，每月1000元";
			if (payInfo.payType != null) {
				if (payInfo.payType.equals("34")) {
					desc = "每日100元，每月1000元";
				} else if (payInfo.payType.equals("33")) {
					desc = "每日50元，每月200元";
				} else if (payInfo.payType.equals("32")) {
					desc = "每日100元，每月500元";
				}
			}

			SpannableStringBuilder builder = new SpannableStringBuilder();
			// message points at the builder, so everything appended below becomes part of the text
			// passed to showResult.
			message = builder;
			// start is 0 because the builder is empty. The size span below starts here.
			int start = builder.length();

			// Only type "34" gets the bold, highlighted reply instruction. Its span is computed
			// from the end back over that one sentence.
			if (payInfo.payType.equals("34")) {
				builder.append("收到扣费短信后，回复Y确认完成充值。\n");
				builder.setSpan(new StyleSpan(Typeface.BOLD),
						builder.length() - "收到扣费短信后，回复Y确认完成充值。\n".length(), builder.length(),
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				builder.setSpan(
						new ForegroundColorSpan(highlightColor),
						builder.length() - "收到扣费短信后，回复Y确认完成充值。\n".length(),
						builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}

			builder.append("订单号: " + orderCode);
			builder.append("\n");
			builder.append("如果长时间未到账，请检查：");
			// The smaller text size covers everything from the start up to "请检查：". The checklist
			// lines appended after it are outside the span, because an exclusive end does not grow
			// with later appends.
			builder.setSpan(new AbsoluteSizeSpan(
					dp(noteTextSize)), start,
					builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			builder.append("\n");
			builder.append("1. 您是否拒绝了短信的发送\n");
			builder.append("2. 您的手机话费余额是否不足\n");
			builder.append("3. 短信充值是否超过限额: " + desc);
			break;
		case 2:
			icon = PayResultView.errorIcon;
			status = "生成订单失败！";
			break;
		case 3:
			icon = PayResultView.errorIcon;
			status = "充值失败。短信发送\n失败或发送被取消！";
			break;
		}

		// Each result offers a "返回充值" button wired to RefreshAction with this page.
		showResult(icon, status, message,
				"返回充值",
				new RefreshAction(this));
	}

	/**
	 * 提交充值项。
	 * @param panel 视图
	 * @param info 充值信息
	 */
	void handleSubmit(RechargeBaseView panel, PayInfo info) {
		// The analytics event and paymentSubmitted flag are set before routing, even when no
		// branch below matches.
		String type = PayTypeInfo.getCategory(info.payType);
		Analytics.onEvent(getContext(), "pay", "c_submit_" + type, "");
		resetState();
		paymentSubmitted = true;

		// Routing goes first by which panel instance submitted, then by payType. A pair that
		// matches no branch does nothing further.
		if (panel == mainPanel) {
			if ("29".equals(info.payType)) {
				openRechargePage(info);

			} else if ("52".equals(info.payType)) {
				submitAlipayOrder(info);

			} else if ("81".equals(info.payType) || "86".equals(info.payType)) {
				submitSmsOrder(info);

			} else if ("43".equals(info.payType)) {
				openRechargePage(info);
			} else if ("87".equals(info.payType)) {
				// 微信支付
				submitWxPayOrder(info);
			}

		} else if (panel == channelPanelA) {
			// 特殊渠道
			if ("28".equals(info.payType) || "30".equals(info.payType) || "41".equals(info.payType)) {
				// Card data is joined as "number|password" into subType. openRechargePage sends it
				// URL-encoded in the POST body.
				info.subType = panel.cardNumberInput.getText() + "|" +
						panel.cardPasswordInput.getText();
				openRechargePage(info);
			}

		} else if (panel == channelPanelB) {
			// 特殊渠道
			if ("31".equals(info.payType)) {
				info.subType = panel.cardNumberInput.getText() + "|" +
						panel.cardPasswordInput.getText();
				openRechargePage(info);
			}

		} else if (panel == channelPanelC) {
			// 特殊渠道
			if ("20".equals(info.payType)) {
				info.subType = panel.cardNumberInput.getText() + "|" +
						panel.cardPasswordInput.getText();
				openRechargePage(info);
			}

		} else if (panel == mobileCoinPanel) {
			// 手游币支付
			if ("96".equals(info.payType)) {
				// Type "96" goes to the balance check, which opens the page only when the balance
				// covers payMoney.
				payWithMobileCoin(info);
			}

		} else if (panel == gameBoxCoinPanel) {
			// 游戏盒子币支付
			if ("110".equals(info.payType)) {
				payWithGameBoxCoin(info);
			}

		} else if (panel == smsPanel) {

			// 短信提交的渠道有3个，但是回调是一样的。
			if ("34".equals(info.payType) || "33".equals(info.payType) || "32".equals(info.payType)) {
				// All three SMS codes share one validation and confirm dialog.
				validateSmsAmount(info);
			}
		}
	}

	/**
	 * 转账付款提交。
	 * @param payer 支付者相关信息
	 */
	void submitPayerInfo(PayerInfo payer) {
		// Cancels any earlier transfer submission so only the latest RemittanceCallback gets a
		// response.
		if (submitCallback != null) {
			submitCallback.cancel();
		}
		submitCallback = new RemittanceCallback(this);

		String url = ApiConfig.baseUrl + "/service/pay/order/";
		RequestParams params = new RequestParams();
		// Payer and contact are URL-encoded before being added. The amount, bank and time fields
		// are passed as they are.
		params.addParameter("payer", URLEncoder.encode(payer.payer));
		params.addParameter("contact", URLEncoder.encode(payer.contact));
		params.addParameter("pay_money", payer.payMoney);
		params.addParameter("pay_bank", payer.payBank);
		params.addParameter("pay_time", payer.payTime);
		// pay_type is fixed to "104", the same key showPayGroup uses to open the transfer panel.
		params.addParameter("pay_type", "104");
		PayDialog.sendRequest(getContext(), params);

		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(100L);

		showMessage("正在提交...");
		http.send(HttpRequest.HttpMethod.GET, url, params, submitCallback);
	}

	/**
	 * 显示客服热线。
	 * @param payOrder 待选的支付通道列表
	 */
	void showServiceHotline(PayGroup payOrder) {
		// Returns without changing anything when the group has no items. The footer then keeps its
		// current text.
		if (payOrder == null || payOrder.items == null || payOrder.items.size() == 0) {
			return;
		}

		String phone = "";
		// The first item with a non-empty payPhone supplies the number. Items after it are not
		// read.
		for (int i = 0; i < payOrder.items.size(); i++) {
			PayType payType = (PayType) payOrder.items.get(i);
			phone = payType.payPhone;
			if (StringUtils.isNotEmpty(phone)) {
				break;
			}
		}

		if (StringUtils.isEmpty(phone)) {
			return;
		}

		// While the banner is visible, the number is shown as a toast through payCallback.
		// Otherwise it replaces the footer text.
		if (isSelectedVisible()) {
			if (payCallback != null) {
				payCallback.showToast("客服热线：" + phone);
			}
		} else {
			serviceHotlineView.setText("客服热线：" + phone);
		}
	}

	/**
	 * 根据查询到的支持的渠道显示对应的支持版。
	 * @param payOrder 待选的支付通道列表
	 * @param payChannel 特殊的支持的渠道
	 */
	void showPayGroup(PayGroup payOrder, PayStatusInfo payChannel) {
		
		// Kept so resumePayment can show the same group again later.
		this.payOrder = payOrder;
		this.payChannel = payChannel;

		// Turns scroll interception off by default. Only the "104" branch below turns it back on.
		scrollView.interceptEnabled = false;
		scrollView.touchHandler = null;

		// 过滤支付方式
		filterPayOptions(this.payOrder);
		showServiceHotline(this.payOrder);

		// Runs while currentPanel still points at the previous panel, so that panel's keyboard is
		// hidden before the swap.
		resetState();

		String type = PayTypeInfo.getCategory(payOrder.key);
		Analytics.onEvent(getContext(), "pay", "show_" + type, "");

		// 打开对应的视图，这个形成了不同的渠道供用户选择
		if ("29_52".equalsIgnoreCase(payOrder.key)) {
			// Several keys share the main panel. handleSubmit then tells them apart by payType.
			showMainPanel(payOrder, payChannel);

		} else if ("81".equalsIgnoreCase(payOrder.key)) {
			showMainPanel(payOrder, payChannel);

		} else if ("86".equalsIgnoreCase(payOrder.key)) {
			showMainPanel(payOrder, payChannel);
		}

		else if ("43".equalsIgnoreCase(payOrder.key)) {
			showMainPanel(payOrder, payChannel);

		} else if ("28_30_41".equalsIgnoreCase(payOrder.key)) {
			// 特殊渠道组A
			showChannelPanelA(payOrder, payChannel);

		} else if ("31".equalsIgnoreCase(payOrder.key)) {
			// 特殊渠道组B
			showChannelPanelB(payOrder, payChannel);

		} else if ("20".equalsIgnoreCase(payOrder.key)) {
			// 特殊渠道组C
			showChannelPanelC(payOrder, payChannel);

		} else if ("96".equalsIgnoreCase(payOrder.key)) {
			// 手游币渠道
			showMobileCoinPanel(payOrder, payChannel);

		} else if ("110".equalsIgnoreCase(payOrder.key)) {
			// 游戏盒子币渠道
			showGameBoxCoinPanel(payOrder, payChannel);

		} else if ("32_33_34".equalsIgnoreCase(payOrder.key)) {
			// 短信充值渠道共用一个面板
			showSmsPayPanel(payOrder, payChannel);

		} else if ("104".equalsIgnoreCase(payOrder.key)) {
			// The transfer panel receives the scroll view's intercepted touches, and
			// showTransferPanel leaves currentPanel null.
			showTransferPanel(payOrder, payChannel, MODE_BANK_OPTIONS);
			scrollView.interceptEnabled = true;
			scrollView.touchHandler = transferPanel;

		} else if ("87".equalsIgnoreCase(payOrder.key)) {
			// 微信支付渠道
			showMainPanel(payOrder, payChannel);

		} else {
			// 未知类型，则不显示
			panelContainer.removeAllViews();

		}

		// Clears inputs on whatever panel is current after the switch. The transfer and
		// unknown-key branches do not set a new one here.
		if (currentPanel != null) {
			currentPanel.resetInputs();
		}

		// Scrolls to the top now, and again through ScrollResetThread after a 3 ms delay.
		scrollView.scrollTo(0, 0);
		scrollView.postDelayed(new ScrollResetThread(this), 3);
	}

	/**
	 * The transfer panel is created once and reused. An unrecognized mode falls back to the bank
	 * tabs, the same as MODE_BANK_OPTIONS.
	 */
	void showTransferPanel(PayGroup payOrder, PayStatusInfo payChannel, int mode) {
		if (transferPanel == null) {
			transferPanel = new BankPayView(getContext());
		}
		transferPanel.setCallback(channelListener); // 交互回调
		transferPanel.setPayData(payOrder, payChannel); // 过滤

		panelContainer.removeAllViews();
		panelContainer.addView(transferPanel.getView()); // 加载视图
		if (mode == MODE_BANK_OPTIONS) {
			transferPanel.showBankTabs();

		} else if (mode == MODE_EDIT) {
			transferPanel.showEditPage();

		} else if (mode == MODE_LIST) {
			transferPanel.showListPage();

		} else {
			transferPanel.showBankTabs();
		}

		// 运行必要的事件
		transferPanel.onShow();

		// currentPanel is cleared, so resetState and the resetInputs step in showPayGroup skip
		// this panel.
		currentPanel = null;
	}

	/**
	 * 重新显示上次的支付通道。
	 * @return 是否有可显示的支付通道
	 */
	boolean resumePayment() {
		boolean shown;
		// Both the group and the channel must have been stored by an earlier showPayGroup.
		// Otherwise it returns false and nothing changes.
		if (payOrder != null && payChannel != null) {
			showPayGroup(payOrder, payChannel);
			shown = true;
		} else {
			shown = false;
		}
		return shown;
	}

	/**
	 * 查询游戏币余额
	 * @param payType 扣费渠道
	 * @param callback 查询回调
	 */
	void requestBalance(String payType, BalanceCallback callback) {
		// Cancels the pending balance request, so a response for an older pay type cannot reach a
		// newer callback.
		if (balanceCallback != null) {
			balanceCallback.cancel();
		}

		balanceCallback = callback;

		String url = ApiConfig.baseUrl + "/service/user/money";
		RequestParams params = new RequestParams();
		params.addParameter("pay_type", payType);
		PayDialog.sendRequest(getContext(), params);
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(100L);
		http.send(HttpRequest.HttpMethod.GET, url, params, callback);
	}

	/**
	 * 显示结果面板。
	 */
	void showResult(String leftIcon, CharSequence content, CharSequence tip,
			String action, final PayCallback callback) {

		// Hides the keyboard of the current panel before replacing it with the result panel.
		resetState();
		if (resultPanel == null) {
			resultPanel = new PayResultView(getContext());
		}

		panelContainer.removeAllViews();
		resultPanel.show(leftIcon, content, tip, action, callback);
		panelContainer.addView(resultPanel.getView());

		resultPanel.onShow();
		// With currentPanel null, isResultShowing is the way to detect this state.
		currentPanel = null;

		scrollView.scrollTo(0, 0);
	}

	/**
	 * 开启轮流显示支付选项的定时器。
	 * @param options 可供选择的渠道列表
	 */
	void showOptions(ArrayList options) {
		// The caller passes a list of at least two options. The first shows at once, and
		// CarouselThread takes over after delayMillis (5000 ms).
		if (selectedOptionView == null) {
			return;
		}

		showSelectedOption((PayOption) options.get(0));
		delayedSwitch = new CarouselThread(this, options);
		selectedOptionView.getView().postDelayed(delayedSwitch, delayMillis);
	}

	/**
	 * 设置主面板
	 * @param payOrder 待选的支付通道列表
	 * @param payChannel 特殊的支持的渠道
	 */
	void showMainPanel(PayGroup payOrder, PayStatusInfo payChannel) {
		// One main panel instance serves every key routed to it. applyOption reconfigures it for
		// the current group.
		if (mainPanel == null) {
			mainPanel = new GameCoinRechargeView(getContext());
		}

		mainPanel.setPayListener(panelListener);
		mainPanel.applyOption(payOrder, payChannel);

		panelContainer.removeAllViews();
		panelContainer.addView(mainPanel.getView());
		mainPanel.onShow();
		// The submit button is re-enabled and the tab bar reset on every show, clearing state left
		// by a previous submit.
		mainPanel.submitButton.setActive(true);

		// 重置支持板
		mainPanel.tabBar.reset();

		currentPanel = mainPanel;
	}

	/**
	 * 刷新手游币余额，1秒内不重复请求。
	 */
	void refreshMobileCoin() {
		// Throttled to once per second. Calls at t=0 and t=500 ms send one request, and a call at
		// t=1000 ms sends another.
		if (mobileCoinPanel != null && System.currentTimeMillis() - lastMobileCoinRefresh >= 1000L) {
			lastMobileCoinRefresh = System.currentTimeMillis();
			// The button stays disabled with a loading label until CoinBalanceCallback handles the
			// reply.
			mobileCoinPanel.submitButton.setActive(false);
			mobileCoinPanel.submitButton.setLabel("正在获取余额...");
			mobileCoinPanel.showFetchStatus("手游币余额", ExchangeView.STATE_LOADING);
			requestBalance("96", new CoinBalanceCallback(this));
		}
	}

	/**
	 * 设置特殊渠道---A视图
	 * @param payOrder 待选的支付通道列表
	 * @param payChannel 特殊的支持的渠道
	 * @see #payChannel
	 */
	void showChannelPanelA(PayGroup payOrder, PayStatusInfo payChannel) {
		// Card panel A is created once and reused, and its submit button is re-enabled each time
		// it is shown.
		if (channelPanelA == null) {
			channelPanelA = new CardRechargeView(getContext());
		}

		channelPanelA.setPayListener(panelListener);
		channelPanelA.applyOption(payOrder, payChannel);

		panelContainer.removeAllViews();
		panelContainer.addView(channelPanelA.getView());
		channelPanelA.onShow();
		channelPanelA.submitButton.setActive(true);

		currentPanel = channelPanelA;
	}

	/**
	 * 刷新游戏盒子币余额，1秒内不重复请求。
	 */
	void refreshGameBoxCoin() {
		// Same 1-second throttle as refreshMobileCoin, but it requests the "110" balance.
		if (gameBoxCoinPanel != null && System.currentTimeMillis() - lastGameBoxRefresh >= 1000L) {
			lastGameBoxRefresh = System.currentTimeMillis();
			gameBoxCoinPanel.submitButton.setActive(false);
			gameBoxCoinPanel.submitButton.setLabel("正在获取余额...");
			gameBoxCoinPanel.showFetchStatus("游戏盒游币余额", ExchangeView.STATE_LOADING);
			requestBalance("110", new GameBoxBalanceCallback(this));
		}
	}

	/**
	 * 设置特殊渠道---B视图
	 * @param payOrder 待选的支付通道列表
	 * @param payChannel 特殊的支持的渠道
	 */
	void showChannelPanelB(PayGroup payOrder, PayStatusInfo payChannel) {
		// Card panel B is handled like panel A but is a separate instance, so handleSubmit can
		// tell them apart by identity.
		if (channelPanelB == null) {
			channelPanelB = new CardRechargeView(getContext());
		}

		channelPanelB.setPayListener(panelListener);
		channelPanelB.applyOption(payOrder, payChannel);

		panelContainer.removeAllViews();
		panelContainer.addView(channelPanelB.getView());
		channelPanelB.onShow();
		channelPanelB.submitButton.setActive(true);

		currentPanel = channelPanelB;
	}

	/**
	 * 设置特殊视图---C视图
	 * @param payOrder 待选的支付通道列表
	 * @param payChannel 特殊的支持的渠道
	 */
	void showChannelPanelC(PayGroup payOrder, PayStatusInfo payChannel) {
		// Card panel C is a third separate instance, matched in handleSubmit for type "20".
		if (channelPanelC == null) {
			channelPanelC = new CardRechargeView(getContext());
		}

		channelPanelC.setPayListener(panelListener);
		channelPanelC.applyOption(payOrder, payChannel);

		panelContainer.removeAllViews();
		panelContainer.addView(channelPanelC.getView());
		channelPanelC.onShow();
		channelPanelC.submitButton.setActive(true);

		currentPanel = channelPanelC;
	}

	/**
	 * 是否正在显示结果面板。
	 */
	boolean isResultShowing() {
		// True only when the first child of the container is the result panel's view.
		return resultPanel != null && panelContainer != null && panelContainer.getChildCount() > 0
				&& panelContainer.getChildAt(0) == resultPanel.getView();
	}

	/**
	 * 关闭时取消短信订单和未完成的请求。
	 */
	void onClose() {
		// The SMS order is cancelled only when the SMS panel is showing. Every pending request is
		// then cancelled through RequestCallback.cancelAll.
		if (currentPanel == smsPanel && smsPanel != null) {
			cancelOrder();
		}
		RequestCallback.cancelAll();
	}

	/**
	 * 设置手游币支持板
	 * @param result 可用的支持渠道
	 */
	void showMobileCoinPanel(PayGroup result, PayStatusInfo status) {
		if (mobileCoinPanel == null) {
			// The coin panel is built with a reference to this page.
			mobileCoinPanel = new MobileCoinExchangeView(this, getContext());
		}

		mobileCoinPanel.setPayListener(panelListener);
		mobileCoinPanel.applyOption(result, status);

		panelContainer.removeAllViews();
		panelContainer.addView(mobileCoinPanel.getView());
		mobileCoinPanel.onShow();
		currentPanel = mobileCoinPanel;

		// Showing refreshes only if more than 3000 ms have passed since the last refreshing show.
		// Shows at t=0, 2000 and 3500 ms refresh at 0 and 3500 only.
		if (System.currentTimeMillis() - lastMobileCoinShow > 3000L) {
			refreshMobileCoin();
			// 防止频繁请求
			lastMobileCoinShow = System.currentTimeMillis();
		}
	}

	/**
	 * 刷新当前面板的余额
	 */
	void refreshBalances() {
		// Refreshes only the coin panel currently on screen. Other panels are left alone.
		if (mobileCoinPanel != null && currentPanel == mobileCoinPanel) {
			refreshMobileCoin();
		} else if (gameBoxCoinPanel != null && currentPanel == gameBoxCoinPanel) {
			refreshGameBoxCoin();
		}
	}

	/**
	 * 设置游戏盒子币支持板
	 * @param result 可用的支持渠道
	 */
	void showGameBoxCoinPanel(PayGroup result, PayStatusInfo status) {
		if (gameBoxCoinPanel == null) {
			// The game box panel is built with a reference to this page, like the mobile coin
			// panel.
			gameBoxCoinPanel = new GameBoxCoinExchangeView(this, getContext());
		}

		gameBoxCoinPanel.setPayListener(panelListener);
		gameBoxCoinPanel.applyOption(result, status);

		panelContainer.removeAllViews();
		panelContainer.addView(gameBoxCoinPanel.getView());
		gameBoxCoinPanel.onShow();
		currentPanel = gameBoxCoinPanel;

		// Same 3-second show gate as the mobile coin panel, based on lastGameBoxShow.
		if (System.currentTimeMillis() - lastGameBoxShow > 3000L) {
			refreshGameBoxCoin();
			// 防止频繁请求
			lastGameBoxShow = System.currentTimeMillis();
		}
	}

	/**
	 * 显示短信充值面板
	 * @param result 可用的支持渠道
	 */
	void showSmsPayPanel(PayGroup result, PayStatusInfo status) {
		// One SMS panel serves all three SMS codes. Being current is what lets onClose cancel its
		// order.
		if (smsPanel == null) {
			smsPanel = new SmsPayPanel(getContext());
		}
		smsPanel.setPayListener(panelListener);
		smsPanel.applyOption(result, status);

		panelContainer.removeAllViews();
		panelContainer.addView(smsPanel.getView());
		smsPanel.onShow();

		currentPanel = smsPanel;
	}

	/**
	 * 支付选项是否可见。
	 */
	boolean isSelectedVisible() {
		// showServiceHotline reads this to choose between a toast and the footer text.
		return selectedOptionView.getView().getVisibility() == View.VISIBLE;
	}

	/**
	 * 隐藏支付选项并停止轮流切换。
	 */
	void hideSelectedOption() {
		// Hiding the banner also stops its rotation, so a hidden banner never changes text.
		if (selectedOptionView.getView().getVisibility() != View.GONE) {
			selectedOptionView.getView().setVisibility(View.GONE);
		}
		cancelDelayedSwitch();
	}

	/**
	 * 停止轮流切换支付选项。
	 */
	void cancelDelayedSwitch() {
		if (delayedSwitch != null) {
			// Sets the task's flag and removes its pending post from the banner view. Nulling the
			// field stops the next call from repeating this.
			delayedSwitch.cancelled = true;
			selectedOptionView.getView().removeCallbacks(delayedSwitch);
			delayedSwitch = null;
		}
	}

	/** 异步从服务端查询通知 */
	void queryNotice() {
		// Cancels any earlier notice query so only the latest callback handles a response.
		if (noticeCallback != null) {
			noticeCallback.cancel();
		}

		noticeCallback = new PayChannelListCallback(this);

		String url = ApiConfig.baseUrl + "/service/pay/query_notice/";
		RequestParams params = new RequestParams();
		PayDialog.sendRequest(getContext(), params);
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(100L);
		http.send(HttpRequest.HttpMethod.GET, url, params, noticeCallback);
	}

	/**
	 * 初始化支持板的一些状态或值。
	 */
	void resetState() {
		// Hides the soft keyboard globally, then the keyboard of the current panel's focused input
		// if there is one.
		InputView.hideSoftKeyboard();
		if (currentPanel != null) {
			if (currentPanel.focusedInput != null) {
				setKeyboardVisible(getContext(), currentPanel.focusedInput.editText, false);
			}
		}
	}
}
