package com.welvaren.sdk.base.pay;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/** 点击时按钮抖动的动画 */
class ShakeClickListener implements View.OnClickListener {
	final RechargeDialog owner;
	
	ShakeClickListener(RechargeDialog paramRechargeDialog) {
		this.owner = paramRechargeDialog;
	}

	public void onClick(View paramAnonymousView) {
		AnimationSet localAnimationSet = new AnimationSet(false);
		TranslateAnimation localTranslateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0F, Animation.RELATIVE_TO_SELF, 0.05F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.05F);
		localTranslateAnimation.setDuration(200L);
		localAnimationSet.addAnimation(localTranslateAnimation);
		paramAnonymousView.startAnimation(localAnimationSet);
		String platValue = (String) paramAnonymousView.getTag();
		RechargeDialog.access$2600(owner, platValue);
		RechargeDialog.access$1900(this.owner, true);
	}
}
