/*
 * An EditText that reads its owning InputView's editable flag, so it behaves normally while the
 * owner is null or editable and otherwise reports itself read-only with no movement method.
 */
package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.text.method.MovementMethod;
import android.widget.EditText;

class InputEditText extends EditText {
    final InputView owner;

    InputEditText(InputView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override // android.view.View
    protected boolean getDefaultEditable() {
        // If this runs before the owner field is assigned, owner is null and the field counts as
        // editable.
        return this.owner == null || this.owner.editable;
    }

    @Override // android.widget.TextView
    protected MovementMethod getDefaultMovementMethod() {
        if (this.owner == null || this.owner.editable) {
            return super.getDefaultMovementMethod();
        }
        // Null leaves no cursor navigation while read-only.
        return null;
    }
}
