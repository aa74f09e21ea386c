/*
 * Callbacks reporting clicks, text changes and focus changes on an InputView.
 */
package com.welvaren.sdk.base.pay2;

interface InputListener {
    void onInputClicked(InputView inputView);

    void onInputTextChanged(InputView inputView, String text);

    void onInputFocusChanged(InputView inputView, boolean hasFocus);
}
