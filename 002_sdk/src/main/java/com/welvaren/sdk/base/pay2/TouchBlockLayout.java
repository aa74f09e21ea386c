/*
 * A vertical LinearLayout that reports every touch event reaching it as handled, so none passes on
 * to its parent.
 */
package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

class TouchBlockLayout extends LinearLayout {
	final FaqView owner;

	TouchBlockLayout(FaqView owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}
}
