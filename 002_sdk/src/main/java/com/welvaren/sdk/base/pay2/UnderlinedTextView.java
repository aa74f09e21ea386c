/*
 * Text view for PaySpeakerView that always reports focus, so its marquee keeps scrolling, and
 * draws a 1dp grey line along its bottom.
 */
package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.TextView;

class UnderlinedTextView extends TextView {
	final PaySpeakerView owner;
	private Paint paint = new Paint();
	
	UnderlinedTextView(PaySpeakerView owner, Context context) {
		super(context);
		
		this.owner = owner;
	}

	@Override
	public boolean isFocused() {
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int height = getHeight();
		int width = getWidth();
		paint.setColor(0xFFE2E2E2);
		canvas.drawRect(0, height - owner.dp(1.0F), width, height, paint);
	}

	/**
	 * This empty override ignores focus changes, so the forced focus state is left undisturbed.
	 */
	@Override
	protected void onFocusChanged(boolean focused, int direction,
	        Rect previouslyFocusedRect) {
	}
}
