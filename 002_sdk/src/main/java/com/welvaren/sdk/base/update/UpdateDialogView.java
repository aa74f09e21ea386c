package com.welvaren.sdk.base.update;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvaren.sdk.base.login.TopLineView;
import com.welvaren.sdk.base.ui.DialogFactory;
import com.welvaren.sdk.base.ui.DisplayUtils;

/**
 * 更新对话框：新版本号、更新说明、其他下载方式的链接、进度行（大小、状态、剩余时间）、提示，
 * 以及退出和操作按钮；由 UpdateManager 填写和绑定
 */
class UpdateDialogView {
	private Dialog dialog;
	TextView descText, versionText, statusText, timeText, sizeText, linkText;
	Button actionButton, exitButton;
	ProgressBar progressBar;
	View hintView;

	UpdateDialogView(Context context) {
		DisplayUtils.init(context);
		dialog = DialogFactory.create(context);
		dialog.setCancelable(false);
		int pad = DisplayUtils.dpToPx(14.0F);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, 0, pad, pad);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(-1);
		bg.setCornerRadius(DisplayUtils.dpToPx(5.0F));
		root.setBackgroundDrawable(bg);

		TopLineView line = new TopLineView(context);
		line.setLineColor(-34816);
		root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(3.0F)));
		TextView title = addText(context, root, 20, -34816);
		title.setText("游戏更新");
		title.setGravity(Gravity.CENTER);
		versionText = addText(context, root, 14, -13421773);
		descText = addText(context, root, 16, -13421773);
		linkText = addText(context, root, 13, 0xff2b94ff);
		linkText.setText("双击用浏览器下载，长按复制下载链接");

		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		root.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		LinearLayout row = new LinearLayout(context);
		root.addView(row);
		sizeText = addText(context, row, 13, -13421773);
		statusText = addText(context, row, 13, -13421773);
		timeText = addText(context, row, 13, 0xff333333);
		TextView hint = addText(context, root, 12, 0xff999999);
		hint.setText("建议在 WiFi 环境下更新");
		hintView = hint;

		LinearLayout buttons = new LinearLayout(context);
		root.addView(buttons);
		exitButton = addButton(context, buttons, "退出更新");
		actionButton = addButton(context, buttons, "开始更新");
		dialog.setContentView(root, new ViewGroup.LayoutParams(DisplayUtils.dpToPx(300.0F), ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	private static TextView addText(Context context, LinearLayout parent, int size, int color) {
		TextView text = new TextView(context);
		text.setTextSize(size);
		text.setTextColor(color);
		text.setPadding(0, DisplayUtils.dpToPx(4.0F), DisplayUtils.dpToPx(6.0F), 0);
		parent.addView(text);
		return text;
	}

	private static Button addButton(Context context, LinearLayout parent, String label) {
		Button button = new Button(context);
		button.setText(label);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, DisplayUtils.dpToPx(40.0F), 1.0F);
		lp.topMargin = DisplayUtils.dpToPx(10.0F);
		parent.addView(button, lp);
		return button;
	}

	Dialog getDialog() {
		return dialog;
	}

	void setProgress(int progress) {
		progressBar.setProgress(progress);
	}

	// 1：下载布局（显示进度条和提示）；安装状态下 UpdateManager 随后再隐藏它们
	void setLayoutMode(int mode) {
		int visibility = mode == 1 ? View.VISIBLE : View.GONE;
		progressBar.setVisibility(visibility);
		hintView.setVisibility(visibility);
	}
}
