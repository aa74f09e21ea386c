/*
 * Builds the 50-high payment title bar on a RelativeLayout with a gradient background. The title
 * on the left carries a back arrow and serves as the back control. On the right, a help button,
 * two 1-wide dividers and a text action are chained leftwards by view id. Title, help button and
 * right text share one TitleBarClickListener built with this bar, and listener holds the
 * TitleBarListener given to setListener. showButtons and hideButtons switch the four right-hand
 * views together.
 */
package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PayTitleBar extends BasePage {
	TextView  titleText;
	ImageButton helpButton;
	/**
	 * Starts empty and GONE; TitleBarActionHandler.onCopyClick reads its text for the clipboard.
	 */
	protected TextView  rightText;
	private View rightDivider;

	private View leftDivider;

	private RelativeLayout root = null;
	
	private View.OnClickListener clickListener = new TitleBarClickListener(this);
	
	TitleBarListener listener = null;
	
	PayTitleBar(Context context) {
		super(context);
		
		initView(context);
	}

	private void initView(Context context) {
		root = new RelativeLayout(context);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.FILL_PARENT,
		        RelativeLayout.LayoutParams.FILL_PARENT);
		param.height = dp(50.0F);
		root.setLayoutParams(param);

		// Colours run from the first array entry at the top to the second at the bottom.
		GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, 
		        new int[] {0xFFFF8B00, 0xFFFF6900});
		
		root.setBackgroundDrawable(drawable);
		
		titleText = createPressableTextView(largeTextSize, 0xffffffff, 0xffffdcb2);
		Drawable backDrawable = createStateDrawable("pay2_btn_back.png", "pay2_btn_back_pressed.png");
		// setCompoundDrawables draws with the drawable's own bounds, so they are set to 24 by 24
		// first; without them the arrow would not show.
		backDrawable.setBounds(0, 0, dp(24.0F), dp(24.0F));
		titleText.setCompoundDrawables(backDrawable, null, null, null);
		titleText.setText("Sample游戏充值");
		titleText.setPadding(dp(10.0F), 0, dp(10.0F), 0);
		titleText.setOnClickListener(clickListener);
		titleText.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.FILL_PARENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		titleText.setLayoutParams(lp);

		root.addView(titleText);
		
		helpButton = new ImageButton(context);
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.FILL_PARENT);
		lp.width = dp(40.0F);
		lp.height = dp(40.0F);
		lp.rightMargin = dp(5.0F);
		lp.leftMargin = dp(5.0F);
		int padding = dp(8.0F);
		helpButton.setPadding(padding, padding, padding, padding);
		Drawable helpDrawable = createStateDrawable("pay2_btn_help.png", "pay2_btn_help_pressed.png");
		helpButton.setImageDrawable(helpDrawable);
		helpButton.setScaleType(ImageView.ScaleType.FIT_XY);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		helpButton.setLayoutParams(lp);
		helpButton.setBackgroundColor(Color.TRANSPARENT);
		helpButton.setOnClickListener(clickListener);
		// The ids 10001 to 10003 anchor the LEFT_OF rules below, since each divider and rightText
		// sits left of the previous id; changing an id means changing the rule that names it.
		helpButton.setId(10001);
		root.addView(helpButton);

		View view = new View(context);
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.FILL_PARENT);
		lp.width = dp(1.0F);
		lp.height = dp(48.0F);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		// Order from the right edge is help button, this divider, the next divider, then
		// rightText.
		lp.addRule(RelativeLayout.LEFT_OF, 10001);
		view.setLayoutParams(lp);
		view.setBackgroundColor(0xffff9b4d);
		view.setId(10002);
		root.addView(view);

		leftDivider = view;

		view = new View(context);
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.FILL_PARENT);
		lp.width = dp(1.0F);
		lp.height = dp(48.0F);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		lp.addRule(RelativeLayout.LEFT_OF, 10002);
		view.setLayoutParams(lp);
		view.setBackgroundColor(0xffe56e00);
		view.setId(10003);
		root.addView(view);
		
		rightDivider = view;
		
		// Uses a literal size 18 where the title uses largeTextSize.
		rightText = createPressableTextView(18, 0xffffffff, 0xffffdcb2);
		rightText.setText("");
		rightText.setPadding(dp(10.0F), 0, dp(10.0F), 0);
		rightText.setOnClickListener(clickListener);
		rightText.setGravity(Gravity.CENTER_VERTICAL);
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.FILL_PARENT);
		
		lp.addRule(RelativeLayout.LEFT_OF, 10003);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		rightText.setLayoutParams(lp);
		// Hidden until showButtons, while the help button and dividers start visible.
		rightText.setVisibility(View.GONE);
		root.addView(rightText);
	}

	@Override
	View getView() {
		return root;
	}

	void setListener(TitleBarListener listener) {
		this.listener = listener;
	}

	void setTitle(CharSequence title) {
		this.titleText.setText(title);
	}

	void showButtons() {
		helpButton.setVisibility(View.VISIBLE);
		leftDivider.setVisibility(View.VISIBLE);
		rightDivider.setVisibility(View.VISIBLE);
		rightText.setVisibility(View.VISIBLE);
	}

	void hideButtons() {
		helpButton.setVisibility(View.GONE);
		leftDivider.setVisibility(View.GONE);
		rightDivider.setVisibility(View.GONE);
		rightText.setVisibility(View.GONE);
	}

	CharSequence getTitle() {
		return titleText.getText();
	}
}
