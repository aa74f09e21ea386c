/*
 * Shared click handler for the title bar that routes each click to a TitleBarListener method by
 * view identity. Nothing happens without a listener or for other views.
 */
package com.welvaren.sdk.base.pay2;

import android.view.View;

// 控制titleBar里面控件的点击事件
class TitleBarClickListener implements View.OnClickListener {
	final PayTitleBar owner;
	
	TitleBarClickListener(PayTitleBar owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			// The title text itself acts as the back control.
			if (v == owner.titleText) {
				owner.listener.onBackClick();
				
			} else if (v == owner.helpButton) {
				owner.listener.onHelpClick();
				
			} else if (v == owner.rightText) {
				owner.listener.onCopyClick();
				
			}
		}
	}
}
