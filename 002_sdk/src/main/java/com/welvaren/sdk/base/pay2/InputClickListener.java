/*
 * Shared click handler for InputView's suffix views and its arrow-mode row: it hides the soft
 * keyboard, then tells any InputListener that is set.
 */
package com.welvaren.sdk.base.pay2;

import android.view.View;

class InputClickListener implements View.OnClickListener {
    final InputView owner;

    InputClickListener(InputView owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        InputView.hideSoftKeyboard();
        if (this.owner.listener != null) {
            this.owner.listener.onInputClicked(this.owner);
        }
    }
}
