/*
 * A fixed-width vertical column of pay-group options inside a ScrollView, with a one-line divider
 * on its right edge. setOptions stores a list of PayGroup items, and refreshOptions rebuilds one
 * pressable text row per item, labelled by PayTypeInfo and tagged with its position. select
 * highlights one row, restores the others and reports the chosen index to the
 * OnGroupSelectedListener.
 */
package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welvaren.sdk.pay.PayGroup;
import com.welvaren.sdk.pay.PayTypeInfo;

import java.util.List;

public class OptionListView extends BasePage {
    private FrameLayout root = null;
    ScrollView scrollView = null;
    private LinearLayout optionList = null;
    private List options = null;
    /**
     * Column width in dp: 100 by default, 120 when isWide returns true.
     */
    float width = 100.0f;
    private View.OnClickListener itemClickListener = new OptionClickListener(this);
    private OnGroupSelectedListener selectionListener = null;

    private void initViews(Context context) {
        this.root = new FrameLayout(context);
        if (isWide()) {
            this.width = 120.0f;
        }
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        containerParams.width = dp(this.width);
        this.root.setLayoutParams(containerParams);
        this.root.setBackgroundColor(-800);
        View border = new View(context);
        FrameLayout.LayoutParams borderParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        borderParams.width = dp(lineWidth);
        // The divider is a lineWidth-wide view pinned to the right edge, added before the scroll
        // view so it sits beneath it.
        borderParams.gravity = Gravity.RIGHT;
        border.setLayoutParams(borderParams);
        border.setBackgroundColor(dividerColor);
        this.root.addView(border);
        this.scrollView = new ScrollView(context);
        this.scrollView.setFadingEdgeLength(0);
        this.scrollView.setVerticalScrollBarEnabled(false);
        this.scrollView.setHorizontalScrollBarEnabled(false);
        this.root.addView(this.scrollView);
        this.optionList = new LinearLayout(context);
        FrameLayout.LayoutParams optionListParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        optionListParams.width = dp(this.width);
        optionListParams.gravity = Gravity.LEFT;
        this.optionList.setLayoutParams(optionListParams);
        this.optionList.setOrientation(LinearLayout.VERTICAL);
        this.scrollView.addView(this.optionList);
    }

    @Override // com.welvaren.sdk.base.pay2.BasePage
    View getView() {
        return this.root;
    }

    void select(int index) {
        int selected;
        int count = this.optionList.getChildCount();
        // With no rows, nothing changes and the listener is not called.
        if (count != 0) {
            // Out-of-range indexes are clamped: with 4 rows, 7 selects row 3 and -2 selects row 0.
            if (index >= count) {
                selected = count - 1;
            } else {
                selected = index;
            }
            if (selected < 0) {
                selected = 0;
            }
            for (int i = 0; i < count; i++) {
                View button = this.optionList.getChildAt(i);
                Drawable current = button.getBackground();
                if (selected == i) {
                    button.setBackgroundDrawable(new ColorDrawable(-1));
                } else if (current instanceof ColorDrawable) {
                    button.setBackgroundDrawable(drawableSelector(null, new ColorDrawable(Color.TRANSPARENT)));
                }
            }
            // The listener fires on every call, even when the chosen row was already selected.
            if (this.selectionListener != null) {
                this.selectionListener.onSelected(selected);
            }
        }
    }

    OptionListView(Context context) {
        super(context);
        initViews(context);
    }

    void setSelectionListener(OnGroupSelectedListener l) {
        this.selectionListener = l;
    }

    void setOptions(List options) {
        this.options = options;
        refreshOptions();
    }

    void refreshOptions() {
        this.optionList.removeAllViews();
        // A null or empty list leaves the column empty.
        if (this.options != null && this.options.size() != 0) {
            for (int i = 0; i < this.options.size(); i++) {
                TextView opt = createPressableLabel(16, -5145586, -6525425);
                LinearLayout.LayoutParams optParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                optParams.width = dp(this.width);
                optParams.height = dp(this.rowHeight - 2.0f);
                opt.setLayoutParams(optParams);
                // Items are cast to PayGroup, and their key gives the displayed name.
                opt.setText(PayTypeInfo.getDisplayName(((PayGroup) this.options.get(i)).key));
                opt.setGravity(Gravity.CENTER);
                // The tag keeps the row's list position, which also equals its child index because
                // hidden rows stay in the layout.
                opt.setTag(Integer.valueOf(i));
                Drawable line = new ColorDrawable(dividerColor);
                // A divider drawn under the text as a bottom compound drawable, sized to the
                // column width and lineWidth.
                line.setBounds(0, 0, dp(this.width), dp(lineWidth));
                opt.setCompoundDrawables(null, null, null, line);
                opt.setBackgroundDrawable(drawableSelector(null, new ColorDrawable(Color.TRANSPARENT)));
                opt.setOnClickListener(this.itemClickListener);
                opt.setPadding(0, 0, dp(lineWidth), 0);
                this.optionList.addView(opt);
                // Options without a known pay type stay hidden.
                if (PayTypeInfo.lookupInfo(((PayGroup) this.options.get(i)).key) == null) {
                    opt.setVisibility(View.GONE);
                }
            }
        }
    }
}
