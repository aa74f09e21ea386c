/*
 * On a group selection, looks up that PayGroup in the PayPanel, records its key as the last group,
 * then shows it with the panel's current payInfo.
 */
package com.welvaren.sdk.base.pay2;

import com.welvaren.sdk.pay.PayGroup;

class OptionSelectHandler implements OnGroupSelectedListener {
	final PayPanel owner;
		
	OptionSelectHandler(PayPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onSelected(int position) {
		PayGroup item = owner.getPayItem(position);
		owner.saveLastGroup(item.key);
		owner.mainPanel.showPayGroup(item, owner.payInfo);
	}
}
