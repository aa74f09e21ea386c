/*
 * Builds a scrollable FAQ panel of payment help texts. The constructor only prepares an empty
 * padded layout inside a ScrollView; showFaq fills it with a title and a bordered section of
 * question rows, so nothing appears until it is called. Each showFaq call rebuilds the content
 * from scratch and keeps the new title in faqTitle for FaqCopyListener to copy.
 */
package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welvaren.sdk.base.util.StringUtils;

public class FaqView extends BasePage {
    private LinearLayout contentLayout;
    private ScrollView scrollView;
    private LinearLayout sectionLayout;
    
	private String cardTips = "1. 请务必使用与选取面额相同的充值卡，" +
			"否则会导致支付失败或支付金额丢失；\n" +
			"2. 移动充值卡支持的类型：\n" +
			"\ta)全国卡：卡号17位，密码18位，支持面额10, 20, 30, 50, 100, 300, 500元；\n" +
			"\tb)浙江地方卡：卡号10位，密码8位，支持面额10, 20, 30, 50, 100, 200, 300, 500元；\n" +
			"\tc)福建地方卡：卡16位，密码17位，支持面额50, 10元。\n" +
			"3. 联通充值卡支持的类型：\n" +
			"\ta)全国卡：卡号15位，密码19位，支持面额：20, 30, 50, 100, 300, 500元。\n" +
			"4. 电信充值卡支持的类型：\n" +
			"\ta)全国卡：卡号19位，密码18位，支持面额：50, 100元；\n" +
			"\tb)广东卡：卡号19位，密码18位，支持面额：50, 100元，（充值卡序列第四位为1的卡为全国卡，为2的则为地方卡）。\n" +
			"5. 充值失败不会扣除卡内金额，您可以稍后重试，不要频繁提交。您可以拔打运营商客服电话，确认卡内金额是否有效。(移动客服：10086；联通客服：10010；电信客服：10000)";

	private String game4399Tips = "1. Acme一卡通为Acme游戏发行的游戏类实体充值卡（卡号16位，密码16位），" +
			"各地网吧，书报亭，电脑城，学校周边零售店等有售；可为Acme游戏进行充值；Acme一卡通充值快速安全且可提供密保卡功能，让您的帐号更安全。\n" +
			"2. 5元卡官方活动时发放的活动专属卡，市面上无售卖。";

	private String smsTips = "1. 运营商收取0.1元/条短信通讯费；\n" +
			"2. 短信发送成功请耐心等待充值结果（约两分钟），不要重复发送短信；\n" +
			"3. 订单提交成功后如果长时间未到账，请确认您是否拒绝了短信发送、" +
			"您的手机话费余额是否不足或短信充值是否超过限额。" +
			"不同运营商的限制，移动：每日100元，每月1000元；" +
			"联通：单个游戏每日50元，每月200元；" +
			"电信：每日120元，每月300元。\n" +
			"4. 中国移动的用户，收到运营商扣费短信后，请回复“Y”以完成本次充值。";

	private String bankTips = "1. 获取人工充值银行账号信息；\n" +
			"2. 向官方Acme银行账号转账/汇款，单笔金额不能小于5元；\n" +
    		"3. 请您保管好转账/汇款时的银行底单，以便查询核对相关信息。";

	/**
	 * Null until showFaq runs; replaced with a new view on each call.
	 */
	TextView faqTitle;

	FaqView(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		// A TouchBlockLayout consumes touches that reach it, so taps on empty parts of the panel
		// do not fall through to its parent.
		contentLayout = new TouchBlockLayout(this, context);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.width = LayoutParams.MATCH_PARENT;
		contentLayout.setLayoutParams(lp);
		contentLayout.setOrientation(LinearLayout.VERTICAL);

		// getView returns this ScrollView, so callers add the scroller, not contentLayout, to
		// their layout.
		scrollView = new ScrollView(getContext());
		LayoutParams scrollParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		scrollView.setLayoutParams(scrollParams);
		scrollView.addView(contentLayout);
		scrollView.setFadingEdgeLength(0);
		scrollView.setVerticalScrollBarEnabled(false);

		if (useCompactLayout()) {
		}

		int p = dp(10);
		contentLayout.setPadding(p, p, p, p);
	}

	View getView() {
		return scrollView;
	}

    /**
     * 针对不同的页面展示常见问题
     */
	public void showFaq(boolean sms, String phone) {
		String[][] data = { 
				{"手机充值卡", cardTips},
				{"Acme一卡通", game4399Tips},
				{"短信充值", smsTips},
				{"人工充值", bankTips}
		};

		// Without SMS the rows stay in the same order minus the SMS entry, so three rows are shown
		// instead of four.
		if (!sms) {
			data = new String[][] {
					{"手机充值卡", cardTips},
					{"Acme一卡通", game4399Tips},
					{"人工充值", bankTips}
			};
		}
		
		contentLayout.removeAllViews();

		TextView titleView = createTextView(textSize, textColor);
		titleView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// A non-empty phone is appended in parentheses, and that combined text is what a click on
		// the title copies.
		if(StringUtils.isNotEmpty(phone)) {
			titleView.setText("常见问题 （"+phone+"）");
		}
		else {
			titleView.setText("常见问题");
		}
		faqTitle = titleView;
		titleView.setOnClickListener(new FaqCopyListener(this));
		contentLayout.addView(titleView);

		sectionLayout = new LinearLayout(getContext());
		LayoutParams sectionParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		sectionParams.width = LayoutParams.MATCH_PARENT;
		sectionParams.topMargin = dp(5);
		sectionLayout.setLayoutParams(sectionParams);
		sectionLayout.setOrientation(LinearLayout.VERTICAL);
		int d = dp(smallSpacing);
		sectionLayout.setPadding(d, d, d, d);
		contentLayout.addView(sectionLayout);

		// A transparent fill with a stroke of smallSpacing width draws only an outline around the
		// rows.
		GradientDrawable sectionBorder = new GradientDrawable();
		sectionBorder.setColor(Color.TRANSPARENT);
		sectionBorder.setStroke(dp(smallSpacing), borderColor);
		sectionLayout.setBackgroundDrawable(sectionBorder);

		//标题、内容拼接
		for (int i = 0; i < data.length; i++) {
			FaqRow row = new FaqRow(getContext());
			row.setContent(data[i][0], data[i][1]);
			sectionLayout.addView(row.getView());
			
			// Separators go only between rows, so n rows get n-1 lines: four rows give three,
			// three give two.
			if (i != data.length - 1) {
				View border = new View(getContext());
				border.setBackgroundColor(borderColor);
				LayoutParams borderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				borderParams.height = dp(smallSpacing);
				border.setLayoutParams(borderParams);
				
				sectionLayout.addView(border);
			}
		}
	}
}
