package com.welvaren.sdk;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;

import com.welvaren.sdk.base.ui.DisplayUtils;

public class ExitDialogPageChangeListener implements ViewPager.OnPageChangeListener {

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < WelvarenExitDialogManager.indicators.length; i++) {
			GradientDrawable selectDrawableNo = new GradientDrawable();
			selectDrawableNo.setColor(0xffababab);
			selectDrawableNo.setCornerRadius(DisplayUtils.dpToPx(5));
			WelvarenExitDialogManager.indicators[i].setBackgroundDrawable(selectDrawableNo);
		}

		GradientDrawable selectDrawable = new GradientDrawable();
		selectDrawable.setColor(0xffff7900);
		selectDrawable.setCornerRadius(DisplayUtils.dpToPx(5));
		WelvarenExitDialogManager.indicators[position].setBackgroundDrawable(selectDrawable);
	}
}
