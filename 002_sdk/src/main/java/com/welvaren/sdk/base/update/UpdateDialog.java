/*
 * Builds an update prompt dialog in code, with a title row and close icon, a divider, a message,
 * and a cancel and a confirm button. The outcome is left to subclasses through three abstract
 * callbacks. Every listener dismisses the dialog before calling its callback, so each callback
 * runs with the dialog already hidden. Callers can change the texts through setTexts or the public
 * view fields, and must call show to display the dialog.
 */
package com.welvaren.sdk.base.update;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.sdk.base.login.TopLineView;
import com.welvaren.sdk.base.ui.DialogFactory;
import com.welvaren.sdk.base.ui.DisplayUtils;

public abstract class UpdateDialog {

	private Dialog dialog = null;
	private Context context = null;
	public TextView titleView;
	public TextView descView;
	public Button confirmButton;
	public Button cancelButton;
	public ImageView closeButton;

	/**
	 * Called after the close icon is tapped, or after the dialog is cancelled, for example by the
	 * back key.
	 */
	public abstract void onClose();

	/**
	 * Called after the cancel button has hidden the dialog.
	 */
	public abstract void onCancel();

	/**
	 * Called after the confirm button has hidden the dialog.
	 */
	public abstract void onContinue();

	/**
	 * The dialog must exist before buildLayout runs, because buildLayout sets its content view and
	 * listeners. The setCancelable(false) here is overridden by setCancelable(true) at the end of
	 * buildLayout.
	 */
	public UpdateDialog(Context context) {
		this.context = context;
		this.dialog = DialogFactory.create(context);
		this.dialog.setCancelable(false);
		buildLayout(context);
	}

	/**
	 * Builds this tree: rootLayout holds bgLayout, which stacks the top line, the title row with
	 * the title and close icon, the divider, and the content area with the message and the button
	 * row.
	 */
	private void buildLayout(Context context) {
		// Runs before every dpToPx call and every screen size read below.
		DisplayUtils.init(context);

		int radius = DisplayUtils.dpToPx(5.0F);

		final FrameLayout rootLayout = new FrameLayout(context);
		final LinearLayout bgLayout = new LinearLayout(context);
		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The 300 by 200 dp box is clamped to the screen less 10 dp on each side. For example, if
		// dpToPx(10) gives 20 and screenWidth is 500, the maximum width is 460, so a width of 600
		// px is cut to 460.
		flp.width = DisplayUtils.dpToPx(300.0F);
		flp.height = DisplayUtils.dpToPx(200.0F);
		int _max_width = DisplayUtils.screenWidth
				- DisplayUtils.dpToPx(10.0F) * 2;
		int _max_height = DisplayUtils.screenHeight
				- DisplayUtils.dpToPx(10.0F) * 2;

		if (flp.width > _max_width) {
			flp.width = _max_width;
		}
		if (flp.height > _max_height) {
			flp.height = _max_height;
		}

		bgLayout.setLayoutParams(flp);
		bgLayout.setOrientation(LinearLayout.VERTICAL);
		bgLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		// Both gradient ends use the same color, so the result is a solid fill.
		GradientDrawable bg = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] { -1, -1 });
		bg.setStroke(DisplayUtils
				.dpToPx(0.0F),
				-5131855);
		// setCornerRadii takes eight values, an x and a y radius for each of the four corners, so
		// every corner is rounded by the same radius.
		bg.setCornerRadii(new float[] { radius, radius, radius, radius, radius,
				radius, radius, radius });
		bgLayout.setBackgroundDrawable(bg);

		TopLineView line = new TopLineView(context);
		line.setRadius(radius);
		line.setLineColor(-34816);
		FrameLayout.LayoutParams lflp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The line gets its own height from the radius value, and its width fills the card.
		lflp.height = (DisplayUtils.dpToPx(radius) / 3);
		lflp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		line.setLayoutParams(lflp);
		bgLayout.addView(line);

		// The title row has a fixed height of 50 dp. Its FrameLayout lets the close icon sit over
		// the right edge while the title stays centered across the full width.
		FrameLayout titleLayout = new FrameLayout(context);
		LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titleLayoutParams.height = DisplayUtils.dpToPx(50.0F);
		titleLayout.setLayoutParams(titleLayoutParams);
		bgLayout.addView(titleLayout);

		TextView titleText = new TextView(context);
		titleText.setText("游戏更新");
		titleText.setGravity(Gravity.CENTER);
		FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleParams.height = DisplayUtils.dpToPx(45.0F);
		titleParams.gravity = Gravity.CENTER;
		titleText.setLayoutParams(titleParams);
		// The size is given in COMPLEX_UNIT_PX because dpToPx has already converted it, and this
		// stops the TextView from scaling it a second time. The same applies to the other text
		// sizes below.
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.dpToPx(20.0F));
		titleText.setTextColor(-34816);
		titleText.getPaint().setFakeBoldText(true);
		// The title is kept in a public field so that setTexts and callers can replace the default
		// title.
		this.titleView = titleText;
		titleLayout.addView(titleText);

		ImageView exitButton = new ImageView(context);
		FrameLayout.LayoutParams exitParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The close icon is 30 dp square with 7 dp padding on every side, so the image is drawn in
		// a 16 dp square (30 − 2 × 7).
		exitParams.width = DisplayUtils.dpToPx(30.0F);
		exitParams.height = DisplayUtils.dpToPx(30.0F);
		exitParams.rightMargin = DisplayUtils.dpToPx(7.0F);
		exitParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		exitButton.setLayoutParams(exitParams);
		exitButton.setImageDrawable(DisplayUtils
				.loadDrawable("exit_dlg_btn_close.png"));
		int exitPadding = DisplayUtils.dpToPx(7.0F);
		exitButton.setPadding(exitPadding, exitPadding, exitPadding,
				exitPadding);
		titleLayout.addView(exitButton);
		this.closeButton = exitButton;

		View divider = new View(context);
		LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// If dpToPx(0.0F) gives 0, the check below raises the height to 1 px so that the divider
		// still shows.
		dividerParams.height = DisplayUtils
				.dpToPx(0.0F);
		if (dividerParams.height == 0)
			dividerParams.height = 1;
		dividerParams.topMargin = DisplayUtils
				.dpToPx(0.0F);
		divider.setBackgroundColor(-4671304);
		divider.setLayoutParams(dividerParams);
		bgLayout.addView(divider);

		LinearLayout contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentLayout.setLayoutParams(contentLayoutParams);
		// The content area is padded on the left, right and bottom, but not on top, so the message
		// starts right under the divider.
		int contentPadding = DisplayUtils.dpToPx(14.0F);
		contentLayout.setPadding(contentPadding, 0, contentPadding,
				contentPadding);
		bgLayout.addView(contentLayout);

		LinearLayout descLayout = new LinearLayout(context);
		// Weight 1 gives the message area all spare height in the content column, which pushes the
		// button row to the bottom of the fixed-height card.
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		llp.weight = 1.0F;
		descLayout.setLayoutParams(llp);
		descLayout.setOrientation(LinearLayout.VERTICAL);

		TextView desc = new TextView(context);
		desc.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.dpToPx(16.0F));
		desc.setTextColor(-13421773);
		this.descView = desc;

		// This default message stays only until setTexts replaces it.
		desc.setText("当前网络为 2G/3G 网络，继续更新会消耗流量。");
		desc.setGravity(Gravity.CENTER);
		descLayout.addView(desc);
		contentLayout.addView(descLayout);

		LinearLayout buttonLayout = new LinearLayout(context);
		buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		buttonLayout.setPadding(0, DisplayUtils.dpToPx(0.0F), 0, 0);

		// Both buttons start at 80 dp and have weight 1, so they share the spare width equally.
		// The mirrored margins of 12 dp and 7 dp leave 12 dp at the outer edges and 14 dp between
		// the buttons.
		Button cancelBtn = new Button(context);
		LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
				DisplayUtils.dpToPx(80.0F), DisplayUtils.dpToPx(40.0F));
		cancelParams.weight = 1.0F;
		cancelParams.leftMargin = DisplayUtils.dpToPx(12.0F);
		cancelParams.rightMargin = DisplayUtils.dpToPx(7.0F);
		cancelBtn.setLayoutParams(cancelParams);
		cancelBtn.setGravity(Gravity.CENTER);
		cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.dpToPx(16.0F));
		cancelBtn.setTextColor(-13421773);
		cancelBtn.setPadding(0, 0, 0, 0);
		cancelBtn.setText("取消");
		this.cancelButton = cancelBtn;
		buttonLayout.addView(cancelBtn);

		Button confirmBtn = new Button(context);
		LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(
				DisplayUtils.dpToPx(80.0F), DisplayUtils.dpToPx(40.0F));
		confirmParams.weight = 1.0F;
		confirmParams.leftMargin = DisplayUtils.dpToPx(7.0F);
		confirmParams.rightMargin = DisplayUtils.dpToPx(12.0F);
		confirmBtn.setLayoutParams(confirmParams);
		confirmBtn.setGravity(Gravity.CENTER);
		confirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.dpToPx(16.0F));
		confirmBtn.setTextColor(-1);
		confirmBtn.setPadding(0, 0, 0, 0);
		confirmBtn.setText("继续更新");
		// Keeps the confirm label on a single line.
		confirmBtn.setLines(1);
		this.confirmButton = confirmBtn;

		// Each button drawable uses one color at both gradient ends and 3 dp corners, and the
		// selector pairs the plain and pressed drawables.
		GradientDrawable buttonBg = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] { -34816,
						-34816 });
		buttonBg.setCornerRadius(DisplayUtils.dpToPx(3.0F));

		GradientDrawable buttonBgPressed = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] { -1282304,
						-1282304 });
		buttonBgPressed.setCornerRadius(DisplayUtils.dpToPx(3.0F));
		this.confirmButton.setBackgroundDrawable(DisplayUtils.newSelector(buttonBg,
				buttonBgPressed));

		GradientDrawable cancelBg = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] { -657931,
						-657931 });
		cancelBg.setCornerRadius(DisplayUtils.dpToPx(3.0F));
		// The cancel drawables also get a 1 dp border, which the confirm drawables do not have.
		cancelBg.setStroke(DisplayUtils.dpToPx(1.0F), -2763307);

		GradientDrawable cancelBgPressed = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] { -2763307,
						-2763307 });
		cancelBgPressed.setCornerRadius(DisplayUtils.dpToPx(3.0F));
		cancelBgPressed.setStroke(DisplayUtils.dpToPx(1.0F), -3815995);

		this.cancelButton.setBackgroundDrawable(DisplayUtils.newSelector(cancelBg,
				cancelBgPressed));
		// Cancel is added before confirm, so in this horizontal row cancel sits on the left and
		// confirm on the right.
		buttonLayout.addView(confirmBtn);
		contentLayout.addView(buttonLayout);
		rootLayout.addView(bgLayout);

		this.dialog.setContentView(rootLayout);
		// This makes the dialog cancelable after construction. Callers who want to block the back
		// key must call setCancelable(false) afterwards.
		this.dialog.setCancelable(true);

		// Listeners are attached only after every view exists, so none of the fields they use is
		// still null.
		this.confirmButton.setOnClickListener(new ContinueClickListener(this));
		this.cancelButton.setOnClickListener(new CancelClickListener(this));
		this.closeButton.setOnClickListener(new CloseClickListener(this));
		// A cancel, such as from the back key, reaches onClose through CancelListener, and the
		// isShowing guard in dismiss keeps the second dismiss harmless.
		this.dialog.setOnCancelListener(new CancelListener(this));
	}

	/**
	 * Replaces all four texts at once. Note that the confirm text is the third argument and the
	 * cancel text is the fourth.
	 */
	public void setTexts(String title, String desc, String confirmText,
			String cancelText) {
		this.titleView.setText(title);
		this.descView.setText(desc);
		this.cancelButton.setText(cancelText);
		this.confirmButton.setText(confirmText);
	}

	/**
	 * Overrides the setCancelable(true) applied during construction, and can be called at any
	 * time.
	 */
	public void setCancelable(boolean cancelable) {
		this.dialog.setCancelable(cancelable);
	}

	public void show() {
		this.dialog.show();
	}

	/**
	 * The isShowing check lets this be called repeatedly, for example once by a listener and again
	 * by the cancel path, without calling dismiss on a hidden dialog.
	 */
	public void dismiss() {
		if (this.dialog.isShowing())
			this.dialog.dismiss();
	}
}
