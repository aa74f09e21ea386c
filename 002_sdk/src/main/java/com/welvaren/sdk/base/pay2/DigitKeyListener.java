/*
 * Restricts an InputView's EditText to one of InputView's shared character sets and reports the
 * phone input class, which asks soft keyboards for a numeric pad.
 */
package com.welvaren.sdk.base.pay2;

import android.text.InputType;
import android.text.method.NumberKeyListener;

class DigitKeyListener extends NumberKeyListener {
    final int kind;
    final InputView owner;

    DigitKeyListener(InputView owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override // android.text.method.NumberKeyListener
    protected char[] getAcceptedChars() {
        char[] retVal = InputView.digitChars;
        // Kind 1 gives digits, 2 gives digits plus '.', and 3 gives digits plus '+'; any other
        // kind keeps the digit default.
        switch (this.kind) {
            case 1:
                retVal = InputView.digitChars;
                break;
            case 2:
                retVal = InputView.decimalChars;
                break;
            case 3:
                retVal = InputView.signedChars;
                break;
        }
        return retVal;
    }

    @Override // android.text.method.KeyListener
    public int getInputType() {
        return InputType.TYPE_CLASS_PHONE;
    }
}
