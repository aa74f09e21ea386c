/*
 * Shows a tip popup with a scrollable message and a close button. The constructor measures the
 * text's bounds height with a paint styled like the message view, sizes the button at twice that
 * height, and passes the height and a dismiss listener to PopupHolder. createContentView builds
 * the layout and stores the message view on the tip. show() updates that view only once it exists,
 * then opens the popup at the anchor.
 */
package com.unionpay.mobile.android.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public final class BubbleTip {
	int buttonSize;
	Context context = null;
	PopupHolder popup = null;
	TextView textView = null;

	public BubbleTip(Context context, String text) {
		this.context  = context;

		// The button is twice the text's tight height, so bounds 20 px tall give a 40 x 40 px
		// button.
		buttonSize = measureTextHeight(text) * 2;
		DismissListener listener = new DismissListener(this);

		int height = measureTextHeight(text);

		popup = new PopupHolder(height, listener);
	}

	/**
	 * A throwaway view from createTextView supplies the paint, so the text is measured at the same
	 * 14-size styling it is drawn with. Null text yields 0, which would make the close button
	 * zero-sized.
	 */
	private int measureTextHeight(String text) {
		int max_height = 0;
		TextPaint textPaint = createTextView().getPaint();
		if(textPaint != null && text != null) {
			Rect bounds = new Rect();
			textPaint.getTextBounds(text, 0, text.length(), bounds);
			max_height = bounds.height();
		}

		return max_height;
	}

	// Builds the bubble content: a scrollable message on the left and a close button on the right.
	static View createContentView(BubbleTip tip, int iconId) {
		RelativeLayout layout = new RelativeLayout(tip.context);
		layout.setBackgroundColor(-503584328);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		Drawable icon = com.unionpay.mobile.android.resource.ResourceLoader.getInstance(tip.context).getDrawable(iconId);
		ImageView closeButton = new ImageView(tip.context);
		// The id comes from hashCode so that the LEFT_OF rule below can refer to the button.
		closeButton.setId(closeButton.hashCode());
		if (icon != null) {
			closeButton.setBackgroundDrawable(icon);
		} else {
			closeButton.setBackgroundResource(android.R.drawable.ic_delete);
		}
		closeButton.setOnClickListener(new CloseClickListener(tip));
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(tip.buttonSize, tip.buttonSize);
		buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		buttonParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		layout.addView(closeButton, buttonParams);

		// The field is set here, so show() can only change the text after the content view has
		// been built.
		tip.textView = tip.createTextView();
		ScrollView scrollView = new ScrollView(tip.context);
		scrollView.addView(tip.textView);
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		textParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		// Ends the scrolling text at the button's left edge so the two never overlap.
		textParams.addRule(RelativeLayout.LEFT_OF, closeButton.getId());
		textParams.leftMargin = com.unionpay.mobile.android.global.Dimens.leftMargin;
		layout.addView(scrollView, textParams);
		return layout;
	}

	final TextView createTextView() {
		TextView textView = new TextView(context);
		textView.setTextColor(-10466801);
		textView.setTextSize(14.0F);
		return textView;
	}

	public final void show(View anchor, String text) {
		// Before the content view exists, the new text is dropped but the popup is still shown.
		if (text != null && textView != null) {
			textView.setText(text);
		}

		this.popup.showAt(anchor);
	}

	public final boolean isShowing() {
        // The checks short-circuit, so a missing popup or window reports false rather than
        // throwing.
        return (this.popup != null) && (this.popup.getPopupWindow() != null) && (this.popup.getPopupWindow().isShowing());
    }
}
