package com.welvaren.sdk.base.pay2;

class ScrollResetThread extends Thread {

	final PaymentView host;
	ScrollResetThread(PaymentView host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.scrollView.scrollTo(0, 0);
	}
}
