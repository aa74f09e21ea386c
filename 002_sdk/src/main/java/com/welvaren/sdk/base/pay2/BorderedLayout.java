/*
 * Paints the frame of an InputView row by hand when the row has a floating label or a caption.
 * Rows with neither get nothing extra here and rely on the drawable border that InputView and
 * FocusChangeHandler set. Every size comes from the owning InputView through its dp conversion,
 * and its focused flag doubles the stroke. Floating-label mode fills a solid band on top with a
 * small downward triangle under it. Caption mode draws the caption above an outlined box.
 */
package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.LinearLayout;

import com.welvaren.sdk.base.util.StringUtils;

class BorderedLayout extends LinearLayout {
    final InputView owner;
    /**
     * Reused on every draw; each draw sets colour, text size and path again before use.
     */
    Paint paint = new Paint();
    Path arrowPath = new Path();
    int textX;
    int textY;

    BorderedLayout(InputView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    // Draws the border together with the floating label or the caption above the input row.
    @Override // android.view.ViewGroup, android.view.View
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        this.paint.setAntiAlias(true);
        int labelHeight = this.owner.dp(this.owner.labelHeight);
        // Stroke width in pixels, doubled while the field has focus; for example, a 1 dp line
        // becomes 2 dp.
        int boderWidth = this.owner.dp(this.owner.lineWidth) * (this.owner.focused ? 2 : 1);
        this.paint.setTextSize(this.owner.dp(this.owner.textSize));
        this.paint.setTextAlign(Paint.Align.CENTER);
        if (this.owner.hasFloatingLabel) {
            this.paint.setColor(this.owner.highlightColor);
            canvas.drawRect(0.0f, 0.0f, boderWidth, viewHeight, this.paint);
            canvas.drawRect(viewWidth - boderWidth, 0.0f, viewWidth, viewHeight, this.paint);
            canvas.drawRect(0.0f, viewHeight - boderWidth, viewWidth, viewHeight, this.paint);
            // The top rectangle covers the whole label band plus one stroke, so the band and the
            // side borders read as one filled shape.
            canvas.drawRect(0.0f, 0.0f, viewWidth, labelHeight + boderWidth, this.paint);
            this.paint.setColor(this.owner.labelTextColor);
            float textWidth = this.paint.measureText(this.owner.floatingLabel);
            Paint.FontMetricsInt fm = this.paint.getFontMetricsInt();
            // With centre alignment, x is the text's midpoint, so adding half the measured width
            // puts the text's left edge at dp(10).
            this.textX = ((int) (textWidth / 2.0f)) + this.owner.dp(10.0f);
            // Centres the glyph box in the band. For a 60 px band with top -40 and bottom 10, (60
            // - 10 - 40) / 2 = 5, and subtracting top gives baseline 45, which leaves 5 px above
            // and below the text.
            this.textY = (0 + ((labelHeight - fm.bottom) + fm.top)) / 2;
            this.textY -= fm.top;
            canvas.drawText(this.owner.floatingLabel, this.textX, this.textY, this.paint);
            this.paint.setColor(this.owner.highlightColor);
            int arrow_height = this.owner.dp(5.0f);
            int arrow_width = this.owner.dp(10.0f);
            int arrow_baseX = this.owner.dp(15.0f);
            this.arrowPath.reset();
            // The triangle hangs just under the band, spanning arrow_baseX to arrow_baseX +
            // arrow_width, with its tip centred arrow_height lower.
            this.arrowPath.moveTo(arrow_baseX, labelHeight + boderWidth);
            this.arrowPath.lineTo((arrow_width / 2) + arrow_baseX, (labelHeight + boderWidth) + arrow_height);
            this.arrowPath.lineTo(arrow_baseX + arrow_width, labelHeight + boderWidth);
            canvas.drawPath(this.arrowPath, this.paint);
        } else if (StringUtils.isNotEmpty(this.owner.caption)) {
            this.paint.setColor(this.owner.focused ? this.owner.focusBorderColor : this.owner.borderColor);
            canvas.drawRect(0.0f, labelHeight, boderWidth, viewHeight, this.paint);
            canvas.drawRect(viewWidth - boderWidth, labelHeight, viewWidth, viewHeight, this.paint);
            canvas.drawRect(0.0f, labelHeight, viewWidth, labelHeight + boderWidth, this.paint);
            canvas.drawRect(0.0f, viewHeight - boderWidth, viewWidth, viewHeight, this.paint);
            this.paint.setColor(this.owner.captionColor);
            float captionWidth = this.paint.measureText(this.owner.caption);
            Paint.FontMetricsInt fm = this.paint.getFontMetricsInt();
            // The caption's left edge sits at x = 0, flush with the frame.
            this.textX = (int) (0.0f + (captionWidth / 2.0f));
            this.textY = (0 + ((labelHeight - fm.bottom) + fm.top)) / 2;
            this.textY -= fm.top;
            canvas.drawText(this.owner.caption, this.textX, this.textY, this.paint);
        }
    }
}
