package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.welvaren.sdk.base.ui.DisplayUtils;

/** 充值界面各部分的基类：统一的字号、颜色、尺寸（dp）和控件工厂 */
class BasePage {
	private final Context context;

	int textSize = 15;
	int normalTextSize = 16;
	int smallTextSize = 14;
	int largeTextSize = 18;
	int noteTextSize = 12;

	int textColor = 0xff333333;
	int primaryTextColor = 0xff333333;
	int secondaryTextColor = 0xff999999;
	int borderColor = 0xffd5d5d5;
	int focusBorderColor = 0xffff8b00;
	int highlightColor = 0xffff6f00;
	int highlightPressedColor = 0xffcc5900;
	int labelTextColor = 0xffffffff;
	int captionColor = 0xff666666;
	int fillColor = 0xfff5f5f5;
	int dividerColor = 0xffe2e2e2;

	float rowHeight = 45.0f;
	float lineWidth = 1.0f;
	float smallSpacing = 5.0f;
	float itemHeight = 40.0f;
	float tabHeight = 45.0f;

	BasePage(Context context) {
		this.context = context;
	}

	Context getContext() {
		return context;
	}

	View getView() {
		return null;
	}

	View getRootView() {
		return getView();
	}

	void onShow() {
	}

	boolean isShowing() {
		return getView() != null && getView().isShown();
	}

	int dp(float value) {
		return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	boolean isLandscape() {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/** 平板等宽屏 */
	boolean isWide() {
		return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}

	/** 矮屏，放不下宽松的布局 */
	boolean useCompactLayout() {
		return context.getResources().getConfiguration().screenHeightDp < 400;
	}

	TextView createTextView(int size, int color) {
		TextView tv = new TextView(context);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp(size));
		tv.setTextColor(color);
		return tv;
	}

	TextView createLabel(int size, int color) {
		TextView tv = createTextView(size, color);
		tv.setSingleLine(true);
		return tv;
	}

	TextView createPressableTextView(int size, int color, int pressedColor) {
		TextView tv = createTextView(size, color);
		tv.setTextColor(DisplayUtils.newColorStateList(color, pressedColor));
		return tv;
	}

	TextView createPressableLabel(int size, int color, int pressedColor) {
		TextView tv = createPressableTextView(size, color, pressedColor);
		tv.setSingleLine(true);
		return tv;
	}

	Drawable loadDrawable(String asset) {
		return DisplayUtils.loadDrawable(asset);
	}

	/** assets 里的两张图：平时 normal，按下 pressed */
	Drawable createStateDrawable(String normal, String pressed) {
		return drawableSelector(loadDrawable(normal), loadDrawable(pressed));
	}

	Drawable drawableSelector(Drawable normal, Drawable pressed) {
		return DisplayUtils.newSelector(normal, pressed);
	}

	static void setKeyboardVisible(Context context, EditText editText, boolean visible) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (visible) {
			editText.requestFocus();
			imm.showSoftInput(editText, 0);
		} else {
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}
}
