/*
 * Turns a tap on an option view into a manual selection, using the Integer index that
 * PayOptionBar.refresh stored as the view's tag.
 */
package com.welvaren.sdk.base.pay2;

import android.view.View;

// 选中项变化通知
class OptionBarClickListener implements View.OnClickListener {
	final PayOptionBar owner;
	
	OptionBarClickListener(PayOptionBar owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		owner.select(true, position);
	}
}
