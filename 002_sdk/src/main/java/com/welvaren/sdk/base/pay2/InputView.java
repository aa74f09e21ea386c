/*
 * A one-line text input row for the pay page, built from a BorderedLayout container that holds an
 * EditText and an optional suffix view. Helper classes attached to the field (FocusChangeHandler,
 * InputTextWatcher, DigitKeyListener and InputClickListener) read and write this class's package
 * fields and report to an InputListener. The row has three looks: a plain drawable border, a
 * caption above the box, or a floating label band. setCaption and setTitle switch between them by
 * changing height, padding and background, and BorderedLayout draws the last two.
 */
package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.sdk.base.util.StringUtils;

public class InputView extends BasePage {
    /**
     * Static and shared by all InputViews: FocusChangeHandler sets it to whichever field last
     * gained focus, and hideSoftKeyboard closes the keyboard for that field.
     */
    public static EditText lastFocused = null;
    /**
     * The character sets DigitKeyListener chooses between for key types 1, 2 and 3.
     */
    static char[] digitChars = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};
    static char[] decimalChars = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '.'};
    static char[] signedChars = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '+'};
    LinearLayout container;
    protected EditText editText;
    private boolean initialized;
    private View.OnClickListener clickListener = new InputClickListener(this);
    String caption = "";
    String floatingLabel = "";
    boolean hasFloatingLabel = false;
    /**
     * Height of the caption or label band in dp, added on top of rowHeight.
     */
    float labelHeight = 30.0f;
    boolean focused = false;
    boolean editable = true;
    GradientDrawable normalBorder;
    GradientDrawable focusBorder;
    private GradientDrawable highlightBorder;
    InputListener listener = null;

    private void initViews(Context context) {
        this.container = new BorderedLayout(this, context);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        containerParams.height = dp(rowHeight);
        this.container.setLayoutParams(containerParams);
        this.container.setPadding(dp(10.0f), 0, dp(10.0f), 0);
        this.container.setOrientation(LinearLayout.HORIZONTAL);
        // Focusable in touch mode, so clearFocus can move focus onto the container.
        this.container.setFocusable(true);
        this.container.setFocusableInTouchMode(true);
        this.normalBorder = new GradientDrawable();
        this.normalBorder.setStroke(dp(lineWidth), borderColor);
        this.normalBorder.setColor(Color.TRANSPARENT);
        this.focusBorder = new GradientDrawable();
        // The focus and highlight strokes are twice lineWidth, matching the doubling
        // BorderedLayout applies to focused rows.
        this.focusBorder.setStroke(dp(lineWidth * 2.0f), focusBorderColor);
        this.focusBorder.setColor(Color.TRANSPARENT);
        this.highlightBorder = new GradientDrawable();
        this.highlightBorder.setStroke(dp(lineWidth * 2.0f), highlightColor);
        this.highlightBorder.setColor(Color.TRANSPARENT);
        this.container.setBackgroundDrawable(this.normalBorder);
        // The field must exist before clearFocus touches it; within this class it is put into the
        // container only by setSuffixMode.
        initEditText();
        clearFocus();
    }

    public static void hideSoftKeyboard() {
        // Does nothing until some field has gained focus.
        if (lastFocused != null) {
            setKeyboardVisible(lastFocused.getContext(), lastFocused, false);
        }
    }

    InputView(Context context) {
        super(context);
        this.initialized = false;
        initViews(context);
    }

    private void initEditText() {
        this.editText = new InputEditText(this, getContext());
        this.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp(textSize));
        this.editText.setTextColor(textColor);
        this.editText.setHintTextColor(-4934476);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Weight 1 lets the field take all the width the suffix leaves.
        editParams.weight = 1.0f;
        this.editText.setLayoutParams(editParams);
        this.editText.setGravity(Gravity.CENTER_VERTICAL);
        this.editText.setSingleLine(true);
        this.editText.setBackgroundColor(Color.TRANSPARENT);
        this.editText.setPadding(0, 0, 0, 0);
        this.editText.setGravity(Gravity.CENTER_VERTICAL);
        this.editText.setOnFocusChangeListener(new FocusChangeHandler(this));
        this.editText.addTextChangedListener(new InputTextWatcher(this));
        // Keeps the input method from switching to its full-screen extract editor, for example in
        // landscape.
        this.editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    }

    @Override // com.welvaren.sdk.base.pay2.BasePage
    View getView() {
        return this.container;
    }

    void setMaxLength(int max) {
        this.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    /**
     * Empty hook for subclasses; InputTextWatcher calls it before every change.
     */
    void onBeforeTextChanged(EditText view, CharSequence s, int start, int count, int after) {
    }

    void setListener(InputListener listener) {
        this.listener = listener;
    }

    void setText(CharSequence text) {
        this.editText.setText(text);
    }

    void setHint(String hint) {
        this.editText.setHint(hint);
    }

    void setEditable(boolean editable) {
        this.editable = editable;
        initEditText();
        // A non-editable field is made unfocusable, so it cannot take focus or receive typing.
        if (!editable) {
            this.editText.setFocusable(false);
        }
    }

    void setKeyType(int type) {
        // Any type other than 1 to 3 falls back to digits only.
        this.editText.setKeyListener(new DigitKeyListener(this, type));
    }

    void setCaption(String caption) {
        LinearLayout.LayoutParams cp = (LinearLayout.LayoutParams) this.container.getLayoutParams();
        this.caption = caption;
        this.container.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With a caption or floating label, the row grows by the band and the top is padded by it.
        // For example, rowHeight 40 and labelHeight 30 give a height of dp(70) and top padding of
        // dp(30), so the field sits under the band BorderedLayout draws.
        if (!StringUtils.isEmpty(this.caption) || this.hasFloatingLabel) {
            cp.height = dp(this.rowHeight + this.labelHeight);
            this.container.setPadding(dp(10.0f), dp(this.labelHeight), dp(10.0f), 0);
        } else {
            cp.height = dp(this.rowHeight);
            this.container.setPadding(dp(10.0f), 0, dp(10.0f), 0);
            // Plain row: restores the drawable border that matches the field's current focus.
            this.container.setBackgroundDrawable(this.editText.isFocused() ? this.focusBorder : this.normalBorder);
        }
        this.container.setLayoutParams(cp);
    }

    /**
     * Hook for subclasses; returning true stops InputTextWatcher from notifying the listener.
     */
    boolean interceptTextChange(EditText view, CharSequence s, int start, int before, int count) {
        return false;
    }

    void ensureInitialized() {
        if (!this.initialized) {
            // Clears any floating label once. setTitle resets the flag, so it is set to true only
            // after that call.
            setTitle(null);
            this.initialized = true;
        }
    }

    /**
     * Rebuilds the row as the edit field plus one suffix label. Mode 1 hides the suffix, 2 shows
     * the unit 元, 3 shows a camera image button, and 4 shows a right arrow that also makes the
     * field and the whole row clickable. Other modes leave an empty visible label.
     */
    public void setSuffixMode(int mode) {
        this.container.removeAllViews();
        this.container.addView(this.editText);
        TextView suffix = createLabel(textSize, textColor);
        LinearLayout.LayoutParams sp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        sp.leftMargin = dp(10.0f);
        suffix.setLayoutParams(sp);
        this.container.addView(suffix);
        if (mode == 1) {
            suffix.setVisibility(View.GONE);
        } else if (mode == 2) {
            suffix.setText("元");
        } else if (mode == 3) {
            // sp is the object the suffix already holds, so these sizes apply at its next layout.
            sp.width = dp(25.0f);
            sp.height = dp(25.0f);
            suffix.setBackgroundDrawable(createStateDrawable("pay2_btn_camera.png", "pay2_btn_camera_pressed.png"));
            suffix.setOnClickListener(this.clickListener);
        } else if (mode == 4) {
            sp.width = dp(13.0f);
            sp.height = dp(25.0f);
            sp.leftMargin = dp(0.0f);
            suffix.setBackgroundDrawable(createStateDrawable("pay2_arrow_right.png", "pay2_arrow_right_pressed.png"));
            suffix.setOnClickListener(this.clickListener);
            this.editText.setOnClickListener(this.clickListener);
            this.container.setOnClickListener(this.clickListener);
        }
    }

    void setTitle(String title) {
        this.initialized = false;
        this.floatingLabel = title;
        this.container.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout.LayoutParams cp = (LinearLayout.LayoutParams) this.container.getLayoutParams();
        // A non-empty title turns on the floating-label layout. An empty title falls back to the
        // plain layout only when there is also no caption; otherwise the caption sizing set
        // earlier stays.
        if (StringUtils.isNotEmpty(this.floatingLabel)) {
            this.hasFloatingLabel = true;
            cp.height = dp(this.rowHeight + this.labelHeight);
            this.container.setPadding(dp(10.0f), dp(this.labelHeight), dp(10.0f), 0);
        } else {
            this.hasFloatingLabel = false;
            if (StringUtils.isEmpty(this.caption)) {
                cp.height = dp(this.rowHeight);
                this.container.setPadding(dp(10.0f), 0, dp(10.0f), 0);
                this.container.setBackgroundDrawable(this.editText.isFocused() ? this.focusBorder : this.normalBorder);
            }
        }
        this.container.setLayoutParams(cp);
    }

    String getText() {
        return this.editText.getText().toString();
    }

    void clearFocus() {
        // Moves focus to the container, which initViews made focusable, so the field loses it.
        this.container.requestFocus();
        this.editText.clearFocus();
    }

    void requestEditFocus() {
        this.editText.requestFocus();
    }

    boolean isEditFocused() {
        return this.editText.isFocused();
    }
}
