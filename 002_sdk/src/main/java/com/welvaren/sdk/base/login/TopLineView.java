package com.welvaren.sdk.base.login;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** 对话框顶部的色条：高 lineHeight（0 为整个 View 高），上面两角圆角 radius */
public class TopLineView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int lineHeight;
	private int radius;

	public TopLineView(Context context) {
		super(context);
	}

	public void setLineColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	public void setLineHeight(int height) {
		lineHeight = height;
		invalidate();
	}

	public void setRadius(int radius) {
		this.radius = radius;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int h = lineHeight > 0 ? lineHeight : getHeight();
		canvas.clipRect(0, 0, getWidth(), h);
		canvas.drawRoundRect(new RectF(0, 0, getWidth(), h + radius), radius, radius, paint);
	}
}
