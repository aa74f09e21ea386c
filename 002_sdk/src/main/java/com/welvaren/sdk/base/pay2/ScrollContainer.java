package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

class ScrollContainer extends ScrollView {

	final PaymentView host;
	public ScrollContainer(PaymentView host, Context context) {
		super(context);
		this.host = host;
	}
	
	boolean interceptEnabled = false;
	BasePage touchHandler = null;
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean handled = super.onInterceptTouchEvent(event);
		if (interceptEnabled && touchHandler != null) {
			if (touchHandler instanceof BankPayView) {
				BankPayView bankPayView = (BankPayView) touchHandler;
				if (bankPayView.isManualList()) {
					return false;
				}
			}
		}
		return handled;
	}
}
