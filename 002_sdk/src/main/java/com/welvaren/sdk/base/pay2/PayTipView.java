/*
 * Wraps a full-width, wrap-height, left-aligned TextView with small secondary-coloured text.
 * getView returns it for placement, and setText updates it.
 */
package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PayTipView extends BasePage {

	protected TextView textView;
	
	PayTipView(Context context) {
		super(context);
		
		initView(context);
	}

	private void initView(Context context) {
		textView = new TextView(context);
		// smallTextSize is in dp, so it is converted to pixels and set with COMPLEX_UNIT_PX.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp(smallTextSize));
		textView.setTextColor(secondaryTextColor);
		// A FILL_PARENT width lets long tips wrap across the row instead of widening it.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(param);
		textView.setGravity(Gravity.LEFT);
	}

	@Override
	View getView() {
		return textView;
	}

	void setText(String text) {
		textView.setText(text);
	}
}
