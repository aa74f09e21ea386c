/*
 * A full-screen loading overlay: a touch-swallowing BlockingLayout with a translucent background
 * centres a fixed-size rounded box. The box holds a rotating SpinnerView and a message label.
 * getView returns the overlay root, and setMessage changes the label text.
 */
package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.sdk.base.ui.DisplayUtils;

public class LoadingView extends BasePage {
    private LinearLayout dialog;
    private TextView messageView;
    private LinearLayout root;
    private View spinner;

    void setMessage(String message) {
        this.messageView.setText(message);
    }

    private void initViews(Context context) {
        // BlockingLayout consumes every touch, so controls under the overlay receive none.
        this.root = new BlockingLayout(this, context);
        LinearLayout.LayoutParams containerLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerLp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        this.root.setLayoutParams(containerLp);
        this.root.setGravity(Gravity.CENTER);
        this.root.setOrientation(LinearLayout.VERTICAL);
        this.root.setBackgroundColor(1593835520);
        // Bottom padding shrinks the centring area, lifting the box dp(20) above the true centre.
        this.root.setPadding(0, 0, 0, dp(40.0f));
        this.dialog = new LinearLayout(context);
        LinearLayout.LayoutParams dialogLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The box is fixed at 190 by 150 dp whatever the screen size.
        dialogLp.width = dp(190.0f);
        dialogLp.height = dp(150.0f);
        this.dialog.setLayoutParams(dialogLp);
        this.dialog.setGravity(Gravity.CENTER);
        this.dialog.setOrientation(LinearLayout.VERTICAL);
        // Top padding pushes the spinner and message down by dp(20) inside the box.
        this.dialog.setPadding(0, dp(20.0f), 0, 0);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(-1090519040);
        // The corner radius comes from DisplayUtils.dpToPx rather than dp.
        gd.setCornerRadius(DisplayUtils.dpToPx(5.0f));
        this.dialog.setBackgroundDrawable(gd);
        this.root.addView(this.dialog);
        // SpinnerView starts and stops its own rotation as its window visibility changes.
        this.spinner = new SpinnerView(this, context);
        LinearLayout.LayoutParams spinnerLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        spinnerLp.width = dp(60.0f);
        spinnerLp.height = dp(60.0f);
        this.spinner.setLayoutParams(spinnerLp);
        this.spinner.setBackgroundDrawable(loadDrawable("pay2_ic_loading.png"));
        this.dialog.addView(this.spinner);
        this.messageView = createLabel(smallTextSize, -3355444);
        LinearLayout.LayoutParams msgLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        msgLp.topMargin = dp(10.0f);
        this.messageView.setLayoutParams(msgLp);
        int pad = dp(10.0f);
        this.messageView.setPadding(pad, pad, pad, pad);
        this.dialog.addView(this.messageView);
    }

    LoadingView(Context context) {
        super(context);
        initViews(context);
    }

    @Override // com.welvaren.sdk.base.pay2.BasePage
    View getView() {
        return this.root;
    }
}
