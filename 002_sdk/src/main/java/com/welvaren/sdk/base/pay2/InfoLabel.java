/*
 * A read-only, single-line bordered row that shows information on the pay page. Text that is too
 * long scrolls as a marquee, which relies on MarqueeTextView always reporting focus. setAmount and
 * setLabeledValue build styled text with spans, while setText shows plain text.
 */
package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.sdk.base.util.StringUtils;

public class InfoLabel extends BasePage {
    TextView label;

    InfoLabel(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        this.label = new MarqueeTextView(this, context);
        // The size is passed as pixels, already converted by dp.
        this.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp(textSize));
        this.label.setTextColor(textColor);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.height = dp(rowHeight);
        this.label.setLayoutParams(lp);
        this.label.setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable bd = new GradientDrawable();
        bd.setColor(fillColor);
        bd.setStroke(dp(lineWidth), borderColor);
        this.label.setBackgroundDrawable(bd);
        this.label.setPadding(dp(10.0f), 0, dp(10.0f), 0);
        this.label.setSingleLine(true);
        this.label.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 repeats the marquee forever.
        this.label.setMarqueeRepeatLimit(-1);
    }

    @Override // com.welvaren.sdk.base.pay2.BasePage
    View getView() {
        return this.label;
    }

    void setAmount(int amount) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String amount_str = "" + amount;
        ssb.append("充值金额：");
        ssb.append(amount_str);
        // The spans run from the end of the prefix to the current end, before " 元" is appended.
        // With amount 100 they cover "100" at indices 5 to 8, and the exclusive end keeps the
        // appended unit unstyled.
        ssb.setSpan(new AbsoluteSizeSpan(dp((float) (textSize * 1.5d))), "充值金额：".length(), ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(-37120), "充值金额：".length(), ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), "充值金额：".length(), ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(" 元");
        this.label.setText(ssb);
    }

    void setText(CharSequence text) {
        this.label.setText(text);
    }

    /**
     * Shows the label, a full-width colon, then the value in bold.
     */
    void setLabeledValue(String label, String value) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String head = label + "：";
        ssb.append(head);
        // An empty or null value leaves just the label and the colon.
        if (StringUtils.isNotEmpty(value)) {
            ssb.append(value);
            ssb.setSpan(new StyleSpan(Typeface.BOLD), head.length(), ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        this.label.setText(ssb);
    }
}
