/*
 * Copies the FAQ title text, normalised by StringUtils, to the clipboard on click; FaqView
 * attaches it in showFaq right after setting faqTitle, so the title exists by then.
 */
package com.welvaren.sdk.base.pay2;

import android.view.View;

import com.welvaren.sdk.base.util.ClipboardUtils;
import com.welvaren.sdk.base.util.StringUtils;

class FaqCopyListener implements View.OnClickListener {
	final FaqView owner;

	FaqCopyListener(FaqView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String content = StringUtils.normalize(owner.faqTitle.getText().toString());
		ClipboardUtils.copy(owner.getContext(), content);
	}
}
