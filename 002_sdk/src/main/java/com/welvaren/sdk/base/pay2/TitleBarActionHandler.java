/*
 * Back closes the top layer first, checking help, then web, then loading, and only notifies
 * closeListener when none is open. Help toggles the help panel. Copy puts text derived from the
 * title bar's right text on the clipboard.
 */
package com.welvaren.sdk.base.pay2;

import com.welvaren.sdk.base.util.ClipboardUtils;
import com.welvaren.sdk.base.util.StringUtils;

class TitleBarActionHandler implements TitleBarListener {
	final PayPanel owner;
	
	TitleBarActionHandler(PayPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onBackClick() {
		if (owner.isHelpShown()) {
			owner.hideHelpPanel();
			
		} else if (owner.isWebShown()) {
			owner.closeWebView();
			
		} else if (owner.isLoadingShown()) {
			owner.hideLoading();
			
		} else if (owner.closeListener != null) {
			owner.closeListener.onCompleted();
		}
	}

	@Override
	public void onCopyClick() {
		String text = StringUtils.getCopyText(owner.titleBar.rightText.getText().toString());
		ClipboardUtils.copy(owner.getContext(), text);
	}

	@Override
	public void onHelpClick() {
		if (owner.isHelpShown()) {
			owner.hideHelpPanel();
			
		} else {
			owner.showHelpPanel();
		}
	}
}
