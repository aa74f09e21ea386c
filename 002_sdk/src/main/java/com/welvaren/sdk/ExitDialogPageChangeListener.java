package com.welvaren.sdk;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;

import com.welvaren.sdk.base.ui.DisplayUtils;

public class ExitDialogPageChangeListener implements ViewPager.OnPageChangeListener {

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		GradientDrawable selectDrawableNo = new GradientDrawable();
		for (int i = 0; i < WelvarenExitDialogManager.indicators.length; i++) {
			GradientDrawable selectDrawableNo2 = new GradientDrawable();
			selectDrawableNo2.setColor(0xffababab);
			selectDrawableNo2.setCornerRadius(DisplayUtils.dpToPx(5));
			WelvarenExitDialogManager.indicators[i].setBackgroundDrawable(selectDrawableNo2);
		}

		GradientDrawable selectDrawable = new GradientDrawable();
		selectDrawable.setColor(0xffff7900);
		selectDrawable.setCornerRadius(DisplayUtils.dpToPx(5));
		WelvarenExitDialogManager.indicators[arg0].setBackgroundDrawable(selectDrawable);
	}
}
