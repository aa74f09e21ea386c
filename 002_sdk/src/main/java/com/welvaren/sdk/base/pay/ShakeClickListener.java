/*
 * Click handler that briefly shakes the clicked view. It then passes the view's String tag to
 * RechargeDialog.access$2600 and calls access$1900 with true.
 */
package com.welvaren.sdk.base.pay;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/** 点击时按钮抖动的动画 */
class ShakeClickListener implements View.OnClickListener {
	final RechargeDialog owner;
	
	ShakeClickListener(RechargeDialog owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		AnimationSet animationSet = new AnimationSet(false);
		// Moves diagonally from the origin to 5% of the view's own width and height over 200 ms.
		// Without fillAfter, the view returns to place when the animation ends.
		TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0F, Animation.RELATIVE_TO_SELF, 0.05F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.05F);
		translateAnimation.setDuration(200L);
		animationSet.addAnimation(translateAnimation);
		v.startAnimation(animationSet);
		// The tag must be a String or null; any other type throws ClassCastException here.
		String platValue = (String) v.getTag();
		RechargeDialog.access$2600(owner, platValue);
		RechargeDialog.access$1900(this.owner, true);
	}
}
