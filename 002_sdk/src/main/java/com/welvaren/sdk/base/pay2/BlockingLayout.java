package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

class BlockingLayout extends LinearLayout {
    final LoadingView owner;

    BlockingLayout(LoadingView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    // Swallows all touches so nothing behind the loading overlay can be tapped.
    @Override // android.view.ViewGroup, android.view.View
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }
}
