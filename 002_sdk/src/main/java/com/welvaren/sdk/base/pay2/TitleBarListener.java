/*
 * Receives the back, copy and help actions dispatched by TitleBarClickListener.
 */
package com.welvaren.sdk.base.pay2;

// titleBar各个按钮的处理
interface TitleBarListener {
	void onBackClick();

	void onCopyClick();
	
	void onHelpClick();
}
