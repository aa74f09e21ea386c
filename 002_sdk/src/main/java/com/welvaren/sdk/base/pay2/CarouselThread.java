package com.welvaren.sdk.base.pay2;

import java.util.ArrayList;

/** 轮流显示支付选项，每 delayMillis 换一条 */
class CarouselThread extends Thread {
	final PaymentView host;
	final ArrayList options;
	int index = 0;
	boolean cancelled = false;

	CarouselThread(PaymentView host, ArrayList options) {
		this.host = host;
		this.options = options;
	}

	@Override
	public void run() {
		if (cancelled) {
			return;
		}
		index = (index + 1) % options.size();
		host.showSelectedOption((PayOption) options.get(index));
		host.selectedOptionView.getView().postDelayed(this, host.delayMillis);
	}
}
