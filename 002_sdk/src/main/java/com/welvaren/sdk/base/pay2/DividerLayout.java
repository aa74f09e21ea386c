/*
 * Draws a thin vertical separator between neighbouring options of a PayOptionBar, reading the
 * option count and text size from its owner on every draw.
 */
package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.LinearLayout;

class DividerLayout extends LinearLayout {
	final PayOptionBar owner;
	Paint paint = new Paint();
	
	DividerLayout(PayOptionBar owner, Context context) {
		super(context);
		
		this.owner = owner;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int n = owner.getCount();
		if (n <= 0) {
			return;
		}

		paint.setColor(0xFFE2E2E2);
		
		int width  = getWidth();
		int height = getHeight();
		
		int lineWidth  = owner.dp(1.0F);
		int lineHeight = owner.dp(owner.textSize);
		
		for (int i = 1; i < n; i++) {
			// Separators sit on equal column borders found by integer division: width 300 with 3
			// options gives x = 100 and 200, and a single option draws none.
			int x = i * (width / n);
			canvas.drawRect(
					x, 
					height / 2 - lineHeight / 2, 
					x + lineWidth, 
					height / 2 + lineHeight / 2, 
					paint);
		}
	}

}
