/*
 * Option label that draws its own bottom rule and, when selected, an upward triangle centred on
 * that rule. setSelected swaps the colours and onDraw reads them, so the selection state reaches
 * drawing only through these fields.
 */
package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.TextView;

class OptionItemView extends TextView {
	
	final PayOptionBar owner;
	
	Paint paint    = new Paint();
	Path  path     = new Path();
	int   lineColor = 0xFFE2E2E2;
	int   textColor;
	boolean selected = false;
	
	public OptionItemView(PayOptionBar owner, Context context) {
		super(context);

		this.owner = owner;
		textColor = owner.primaryTextColor;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int width  = getWidth();
		int height = getHeight();
		
		paint.setAntiAlias(true);

		paint.setColor(lineColor);
		
		// The rule is 2dp thick when selected and 1dp otherwise, drawn flush with the bottom edge.
		int lineHeight = owner.dp(selected ? 2.0F : 1.0F);
		canvas.drawRect(0, height - lineHeight, width, height, paint);
		
		if (selected) {
			int arrowHeight = owner.dp(5.0F);
			int arrowWidth  = owner.dp(10.0F);
			
			path.reset();
			
			// The triangle's base sits on the rule: width 200, arrow width 20, rule 4, height 100
			// and arrow height 10 give points (90,96), (100,86) and (110,96).
			path.moveTo(width / 2 - arrowWidth / 2, height - lineHeight);
			path.lineTo(width / 2, height - lineHeight - arrowHeight);
			path.lineTo(arrowWidth / 2 + width / 2, height - lineHeight);
			
			canvas.drawPath(path, paint);
		
		}
	}

	@Override
	public void setSelected(boolean selected) {
		if (this.selected != selected) {
			this.selected = selected;
			
			this.lineColor = selected ? 0xFFFF6F00 : 0xFFE2E2E2;
			this.textColor = selected ? 0xFFFF6F00 : owner.primaryTextColor;
			
			setTextColor(textColor);
		}
	}



}
