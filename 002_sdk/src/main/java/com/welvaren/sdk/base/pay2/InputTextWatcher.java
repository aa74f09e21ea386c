/*
 * Relays EditText edits to the InputView. The before-change hook passes straight through, and
 * afterTextChanged does nothing.
 */
package com.welvaren.sdk.base.pay2;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {
    final InputView owner;

    InputTextWatcher(InputView owner) {
        this.owner = owner;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.owner.onBeforeTextChanged(this.owner.editText, s, start, count, after);
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // If the owner's interceptTextChange returns true, the listener is not called; otherwise
        // the listener gets the whole current text as a String.
        if (!this.owner.interceptTextChange(this.owner.editText, s, start, before, count) && this.owner.listener != null) {
            this.owner.listener.onInputTextChanged(this.owner, "" + s);
        }
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
    }
}
