/*
 * Tracks focus for one InputView. It stores the flag BorderedLayout reads for stroke width,
 * records the focused EditText for hideSoftKeyboard, picks the container background and forwards
 * the change to the listener.
 */
package com.welvaren.sdk.base.pay2;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.welvaren.sdk.base.util.StringUtils;

class FocusChangeHandler implements View.OnFocusChangeListener {
    final InputView owner;

    FocusChangeHandler(InputView owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean hasFocus) {
        this.owner.focused = hasFocus;
        if (hasFocus) {
            InputView.lastFocused = this.owner.editText;
        }
        // Only plain rows use the drawable borders; captioned or floating-label rows stay
        // transparent because BorderedLayout paints their frame.
        if (StringUtils.isEmpty(this.owner.caption) && !this.owner.hasFloatingLabel) {
            this.owner.container.setBackgroundDrawable(hasFocus ? this.owner.focusBorder : this.owner.normalBorder);
        } else {
            this.owner.container.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (this.owner.listener != null) {
            this.owner.listener.onInputFocusChanged(this.owner, hasFocus);
        }
    }
}
