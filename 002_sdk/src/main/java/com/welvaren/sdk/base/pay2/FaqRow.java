package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** 常见问题的一项：标题和说明 */
class FaqRow extends BasePage {
	private LinearLayout layout;
	private TextView titleView;
	private TextView contentView;

	FaqRow(Context context) {
		super(context);
		layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		int p = dp(smallSpacing);
		layout.setPadding(p, p, p, p);
		titleView = createTextView(normalTextSize, highlightColor);
		layout.addView(titleView);
		contentView = createTextView(smallTextSize, secondaryTextColor);
		layout.addView(contentView);
	}

	@Override
	View getView() {
		return layout;
	}

	void setContent(String title, String content) {
		titleView.setText(title);
		contentView.setText(content);
	}
}
