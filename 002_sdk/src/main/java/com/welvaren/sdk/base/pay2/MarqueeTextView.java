package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.graphics.Rect;
import android.widget.TextView;

class MarqueeTextView extends TextView {
    final InfoLabel owner;

    MarqueeTextView(InfoLabel owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override // android.widget.TextView, android.view.View
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
    }

    // Always reports focus so the marquee keeps scrolling.
    @Override // android.widget.TextView, android.view.View
    public boolean isFocused() {
        return true;
    }
}
