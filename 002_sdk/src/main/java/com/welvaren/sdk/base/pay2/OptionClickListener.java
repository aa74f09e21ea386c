/*
 * Forwards a click on an option view to its OptionListView, selecting the index stored in that
 * view's tag.
 */
package com.welvaren.sdk.base.pay2;

import android.view.View;

class OptionClickListener implements View.OnClickListener {
    final OptionListView owner;

    OptionClickListener(OptionListView owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // A missing or non-Integer tag throws here.
        int index = ((Integer) v.getTag()).intValue();
        this.owner.select(index);
    }
}
