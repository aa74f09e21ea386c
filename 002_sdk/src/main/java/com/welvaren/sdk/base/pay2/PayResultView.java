/*
 * Builds a centred vertical result page: a 70 by 70 icon, a title, a centred message, a PayButton
 * and a bottom spacer. show sets all four contents and the button callback in one call, and each
 * setter also works alone. Title and message switch to GONE when their text is empty, so the
 * column closes up around them.
 */
package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.sdk.base.util.StringUtils;

public class PayResultView extends BasePage {
	/**
	 * Icon file names that can be passed to show or setIcon; loadDrawable resolves them.
	 */
	static String warningIcon = "pay2_ic_warning.png";
	static String succeedIcon = "pay2_ic_succeed.png";
	static String errorIcon   = "pay2_ic_error.png";
	
	private LinearLayout layout;
	
	private ImageView iconView;
	
	private TextView titleView;
	
	private TextView messageView;
	
	private PayButton button;
	
	PayResultView(Context context) {
		super(context);
		
		initView(context);
	}

	private void initView(Context context) {
		layout = new LinearLayout(context);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		param.width = LinearLayout.LayoutParams.FILL_PARENT;
		layout.setLayoutParams(param);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);

		/* 主错误页内容：图标 + 标题 + 摘要 + 按钮 */
		iconView = new ImageView(context);
		param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		param.width  = dp(70.0F);
		param.height = dp(70.0F);
		param.topMargin = dp(30.0F);
		iconView.setLayoutParams(param);
		layout.addView(iconView);
		
		titleView = createTextView(largeTextSize, primaryTextColor);
		param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		param.topMargin = dp(15.0F);
		titleView.setLayoutParams(param);
		
		layout.addView(titleView);
		
		messageView = createTextView(smallTextSize, secondaryTextColor);
		param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		param.topMargin = dp(5.0F);
		messageView.setLayoutParams(param);
		messageView.setGravity(Gravity.CENTER);
		
		layout.addView(messageView);
		
		button = new PayButton(context);
		// The button's own LayoutParams are cast to LinearLayout.LayoutParams and edited in place,
		// so PayButton must give its view that type.
		param = (LinearLayout.LayoutParams) button.getView().getLayoutParams();
		param.width = dp(140.0F);
		param.topMargin = dp(15.0F);
		layout.addView(button.getView());
		
		// Empty 10-high view that only adds space under the button.
		View divider = new View(context);
		param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		param.height = dp(10.0F);
		divider.setLayoutParams(param);
		layout.addView(divider);
	}

	@Override
	View getView() {
		return layout;
	}
	
	void setCallback(PayCallback callback) {
		button.setCallback(callback);
	}

	void setTitle(CharSequence title) {
		// The test runs on "" + title, so a null title is checked as the text "null" rather than
		// as empty.
		titleView.setVisibility(StringUtils.isEmpty("" + title) ? View.GONE : View.VISIBLE);
		titleView.setText(title);
	}

	void setIcon(String icon) {
		// Set as background rather than image, so the drawable stretches to fill the 70 by 70 box.
		iconView.setBackgroundDrawable(loadDrawable(icon));
	}

	void show(String icon, CharSequence title, CharSequence message, String buttonLabel, PayCallback callback) {
		setIcon(icon);
		setTitle(title);
		setMessage(message);
		setButtonText(buttonLabel);
		
		setCallback(callback);
	}

	void setMessage(CharSequence message) {
		messageView.setVisibility(StringUtils.isEmpty("" + message) ? View.GONE : View.VISIBLE);
		messageView.setText(message);
	}

	void setButtonText(String buttonLabel) {
		button.setLabel(buttonLabel);
	}
}
