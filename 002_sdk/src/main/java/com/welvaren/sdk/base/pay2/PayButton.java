package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** 橙色按钮；可用时点击执行 PayCallback */
class PayButton extends BasePage {
	private TextView button;
	private PayCallback callback = null;

	PayButton(Context context) {
		super(context);
		button = createLabel(normalTextSize, 0xffffffff);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, dp(rowHeight));
		lp.topMargin = dp(smallSpacing * 2);
		button.setLayoutParams(lp);
		button.setGravity(Gravity.CENTER);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null && button.isEnabled()) {
					callback.onConfirm();
				}
			}
		});
		setActive(true);
	}

	@Override
	View getView() {
		return button;
	}

	void setLabel(String text) {
		button.setText(text);
	}

	/** 可用（橙色）或不可用（灰色） */
	void setActive(boolean enabled) {
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(enabled ? highlightColor : 0xffcccccc);
		bg.setCornerRadius(dp(3));
		button.setBackgroundDrawable(bg);
		button.setEnabled(enabled);
	}

	void setCallback(PayCallback callback) {
		this.callback = callback;
	}
}
