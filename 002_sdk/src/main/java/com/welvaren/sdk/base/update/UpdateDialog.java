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

	public abstract void onClose();

	public abstract void onCancel();

	public abstract void onContinue();

	public UpdateDialog(Context context) {
		this.context = context;
		this.dialog = DialogFactory.create(context);
		this.dialog.setCancelable(false);
		buildLayout(context);
	}

	private void buildLayout(Context context) {
		DisplayUtils.init(context);

		int radius = DisplayUtils.dpToPx(5.0F);

		final FrameLayout rootLayout = new FrameLayout(context);
		final LinearLayout bgLayout = new LinearLayout(context);
		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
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

		GradientDrawable bg = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] { -1, -1 });
		bg.setStroke(DisplayUtils
				.dpToPx(0.0F),
				-5131855);
		bg.setCornerRadii(new float[] { radius, radius, radius, radius, radius,
				radius, radius, radius });
		bgLayout.setBackgroundDrawable(bg);

		TopLineView line = new TopLineView(context);
		line.setRadius(radius);
		line.setLineColor(-34816);
		FrameLayout.LayoutParams lflp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lflp.height = (DisplayUtils.dpToPx(radius) / 3);
		lflp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		line.setLayoutParams(lflp);
		bgLayout.addView(line);

		FrameLayout titleLayout = new FrameLayout(context);
		LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams1.height = DisplayUtils.dpToPx(50.0F);
		titleLayout.setLayoutParams(layoutParams1);
		bgLayout.addView(titleLayout);

		TextView titleText = new TextView(context);
		titleText.setText("游戏更新");
		titleText.setGravity(Gravity.CENTER);
		FrameLayout.LayoutParams flp1 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		flp1.height = DisplayUtils.dpToPx(45.0F);
		flp1.gravity = Gravity.CENTER;
		titleText.setLayoutParams(flp1);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.dpToPx(20.0F));
		titleText.setTextColor(-34816);
		titleText.getPaint().setFakeBoldText(true);
		this.titleView = titleText;
		titleLayout.addView(titleText);

		ImageView exitButton = new ImageView(context);
		FrameLayout.LayoutParams flp2 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		flp2.width = DisplayUtils.dpToPx(30.0F);
		flp2.height = DisplayUtils.dpToPx(30.0F);
		flp2.rightMargin = DisplayUtils.dpToPx(7.0F);
		flp2.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		exitButton.setLayoutParams(flp2);
		exitButton.setImageDrawable(DisplayUtils
				.loadDrawable("exit_dlg_btn_close.png"));
		int exitPadding = DisplayUtils.dpToPx(7.0F);
		exitButton.setPadding(exitPadding, exitPadding, exitPadding,
				exitPadding);
		titleLayout.addView(exitButton);
		this.closeButton = exitButton;

		View line1 = new View(context);
		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams2.height = DisplayUtils
				.dpToPx(0.0F);
		if (layoutParams2.height == 0)
			layoutParams2.height = 1;
		layoutParams2.topMargin = DisplayUtils
				.dpToPx(0.0F);
		line1.setBackgroundColor(-4671304);
		line1.setLayoutParams(layoutParams2);
		bgLayout.addView(line1);

		LinearLayout contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentLayout.setLayoutParams(contentLayoutParams);
		int contentPadding = DisplayUtils.dpToPx(14.0F);
		contentLayout.setPadding(contentPadding, 0, contentPadding,
				contentPadding);
		bgLayout.addView(contentLayout);

		LinearLayout descLayout = new LinearLayout(context);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		llp.weight = 1.0F;
		descLayout.setLayoutParams(llp);
		descLayout.setOrientation(LinearLayout.VERTICAL);

		TextView desc = new TextView(context);
		desc.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.dpToPx(16.0F));
		desc.setTextColor(-13421773);
		this.descView = desc;

		desc.setText("当前网络为 2G/3G 网络，继续更新会消耗流量。");
		desc.setGravity(Gravity.CENTER);
		descLayout.addView(desc);
		contentLayout.addView(descLayout);

		LinearLayout buttonLayout = new LinearLayout(context);
		buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		buttonLayout.setPadding(0, DisplayUtils.dpToPx(0.0F), 0, 0);

		Button button1 = new Button(context);
		LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(
				DisplayUtils.dpToPx(80.0F), DisplayUtils.dpToPx(40.0F));
		llp1.weight = 1.0F;
		llp1.leftMargin = DisplayUtils.dpToPx(12.0F);
		llp1.rightMargin = DisplayUtils.dpToPx(7.0F);
		button1.setLayoutParams(llp1);
		button1.setGravity(Gravity.CENTER);
		button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.dpToPx(16.0F));
		button1.setTextColor(-13421773);
		button1.setPadding(0, 0, 0, 0);
		button1.setText("取消");
		this.cancelButton = button1;
		buttonLayout.addView(button1);

		Button button2 = new Button(context);
		LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(
				DisplayUtils.dpToPx(80.0F), DisplayUtils.dpToPx(40.0F));
		llp2.weight = 1.0F;
		llp2.leftMargin = DisplayUtils.dpToPx(7.0F);
		llp2.rightMargin = DisplayUtils.dpToPx(12.0F);
		button2.setLayoutParams(llp2);
		button2.setGravity(Gravity.CENTER);
		button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.dpToPx(16.0F));
		button2.setTextColor(-1);
		button2.setPadding(0, 0, 0, 0);
		button2.setText("继续更新");
		button2.setLines(1);
		this.confirmButton = button2;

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

		GradientDrawable buttonBg1 = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] { -657931,
						-657931 });
		buttonBg1.setCornerRadius(DisplayUtils.dpToPx(3.0F));
		buttonBg1.setStroke(DisplayUtils.dpToPx(1.0F), -2763307);

		GradientDrawable buttonBg1Pressed = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] { -2763307,
						-2763307 });
		buttonBg1Pressed.setCornerRadius(DisplayUtils.dpToPx(3.0F));
		buttonBg1Pressed.setStroke(DisplayUtils.dpToPx(1.0F), -3815995);

		this.cancelButton.setBackgroundDrawable(DisplayUtils.newSelector(buttonBg1,
				buttonBg1Pressed));
		buttonLayout.addView(button2);
		contentLayout.addView(buttonLayout);
		rootLayout.addView(bgLayout);

		this.dialog.setContentView(rootLayout);
		this.dialog.setCancelable(true);

		this.confirmButton.setOnClickListener(new ContinueClickListener(this));
		this.cancelButton.setOnClickListener(new CancelClickListener(this));
		this.closeButton.setOnClickListener(new CloseClickListener(this));
		this.dialog.setOnCancelListener(new CancelListener(this));
	}

	public void setTexts(String title, String desc, String confirmText,
			String cancelText) {
		this.titleView.setText(title);
		this.descView.setText(desc);
		this.cancelButton.setText(cancelText);
		this.confirmButton.setText(confirmText);
	}

	public void setCancelable(boolean cancelable) {
		this.dialog.setCancelable(cancelable);
	}

	public void show() {
		this.dialog.show();
	}

	public void dismiss() {
		if (this.dialog.isShowing())
			this.dialog.dismiss();
	}
}
