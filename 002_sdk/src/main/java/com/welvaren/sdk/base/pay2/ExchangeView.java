/*
 * Turns the recharge form into an exchange screen: construction hides the amount picker and
 * inserts a label below the account row, which later shows either a fetch status or the fetched
 * balance. showAmount records the balance that submit checks, so submission is refused until a
 * positive balance has been shown. applyOption feeds a pay group and status into the inherited
 * form.
 */
package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;

import com.welvaren.sdk.ToastUtil;
import com.welvaren.sdk.pay.PayGroup;
import com.welvaren.sdk.pay.PayStatusInfo;

/** 手游币兑换页面
 */
public class ExchangeView extends RechargeBaseView {

	static int DEFAULT_STATE = 0;
	static int STATE_LOADING = -1;
	static int STATE_RETRY = -2;

	private InfoLabel fetchButton = null; //显示兑换金额
	/**
	 * showFetchStatus takes its state as a parameter of the same name and does not read this
	 * field.
	 */
	int state = STATE_RETRY;
	private View.OnClickListener clickListener = new ExchangeClickListener(this); 
	/**
	 * Starts at -1, so getBalance, and with it submit, rejects the form until showAmount stores a
	 * value.
	 */
	private int amount = -1;

	ExchangeView(Context context) {
		super(context);
		buildTipMessage();
	}

	private void buildTipMessage() {
		//大部分隐藏
		amountSection.reset();
		inputRow.setVisibility(View.GONE);
		amountGrid.reset();
		amountLabel.setVisibility(View.GONE);

		//找到账号区域的位置，在其后添加兑换信息显示区域
		int childIndex = 0;
		LinearLayout content = (LinearLayout)getView();
		// Looks for the account row's view among the content children; if it is not found,
		// fetchButton stays null and both display methods return without drawing.
		while(childIndex < content.getChildCount()) {
			if(content.getChildAt(childIndex) != accountView.getView()) {
				childIndex++;
				continue;
			}
			fetchButton = new InfoLabel(getContext());
			((LinearLayout.LayoutParams)fetchButton.getView().getLayoutParams()).topMargin = -dp(smallSpacing);
			content.addView(fetchButton.getView(), childIndex+1);
			break;
		}
		otherAmountInput.setCaption("兑换金额");
		otherAmountInput.setHint("请输入兑换金额");
	}


	@Override
	protected void onTabSelected(int currentIndex) {
	}

	protected void applyOption(PayGroup group, PayStatusInfo status) {
		if(group == null || status == null) return;

		applyStatus(status);

		// A positive status code replaces the amount section with that one amount and clears the
		// typed input; zero or less leaves the section as it is.
		if(status.code > 0) {
			amountSection.clear();
			amountSection.setAmount(status.code);
			otherAmountInput.setText("");
			amountGrid.reset();			
			amountLabel.setVisibility(View.GONE);
		}

		setData(group);
	}
	
	void refreshTip() {
	}

	/**根据状态显示“获取中”或“点击重新获取”的提示。
	 */
	void showFetchStatus(String name, int state) {
		if(fetchButton == null) return;

		// Tapping stays enabled for retry and for any other state value; only the loading branch
		// removes the listener, so taps are ignored during a fetch.
		fetchButton.getView().setOnClickListener(clickListener);
		if(state == STATE_LOADING) {
			SpannableStringBuilder sb = new SpannableStringBuilder();
			String str = name + "：";
			sb.append(str);
			sb.append("获取中...");
			// Spans start after the name and colon, so only the status text is bold and coloured;
			// for name "X" they cover index 2 to the end.
			sb.setSpan(new StyleSpan(Typeface.BOLD), str.length(), sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			sb.setSpan(new ForegroundColorSpan(textColor), str.length(), sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			fetchButton.getView().setOnClickListener(null);
			fetchButton.setText(sb);
		}
		else if(state == STATE_RETRY) {
			//显示为蓝色文字，重新获取
			SpannableStringBuilder sb = new SpannableStringBuilder();
			String str = name + "：";
			sb.append(str);
			sb.append("点击重新获取");
			sb.setSpan(new StyleSpan(Typeface.BOLD), str.length(), sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			sb.setSpan(new ForegroundColorSpan(0xff2AB5F5), str.length(), sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			fetchButton.setText(sb);
		}
	}
	
	void showAmount(String cashName, int amount) {
		// Stored before the null check, so submit still sees the balance when there is no label to
		// show it.
		this.amount = amount;
		if(fetchButton == null) return;
		String hint = "" + amount;

		SpannableStringBuilder sb = new SpannableStringBuilder();
		String str = cashName+"：";
		sb.append(str);
		sb.append(hint);
		// For amount 50 the text reads the cash name, a colon and 50, then a grey bracketed note;
		// the larger orange bold span covers only the "50".
		sb.setSpan(new AbsoluteSizeSpan(dp((float) (textSize * 1.5))), str.length(), sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		sb.setSpan(new ForegroundColorSpan(0xffff6f00), str.length(), sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		sb.setSpan(new StyleSpan(Typeface.BOLD), str.length(), sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		sb.append("   ");

		String tip = "(等值于"+amount+"元)";
		sb.append(tip);
		sb.setSpan(new ForegroundColorSpan(0xffD5D5D5), sb.length()-tip.length(), sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		fetchButton.setText(sb);
		fetchButton.getView().setOnClickListener(clickListener);
	}
	
	@Override
	void submit() {
		int amount = getBalance();

		// Catches both the initial -1 and a fetched balance of zero; only a positive balance
		// reaches the inherited submit.
		if(amount <= 0) {
			//余额不足的话不提交数据。
			ToastUtil.show(getContext(), "您的手游币余额不足");
			return;
		}
		
		super.submit();
	}
	
	//返回当前显示的手游币余额
	int getBalance() {
		return amount;
	}

}
