package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.widget.RelativeLayout;

class FocusAwareLayout extends RelativeLayout {

	final PayPanel owner;
	FocusAwareLayout(PayPanel owner, Context context) {
		super(context);
		this.owner = owner;
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		owner.onFocusChanged(hasWindowFocus);
	}
}
