/*
 * Runnable posted by PaySpeakerView.scheduleText; run sets the text on the view's thread, not on a
 * new thread.
 */
package com.welvaren.sdk.base.pay2;

class TextUpdateThread extends Thread {
	final PaySpeakerView owner;
	final String text;
	
	TextUpdateThread(PaySpeakerView owner, String text) {
		this.owner = owner;
		this.text = text;
	}
	
	@Override
	public void run() {
		owner.speakerText.setText(text);
	}
}
