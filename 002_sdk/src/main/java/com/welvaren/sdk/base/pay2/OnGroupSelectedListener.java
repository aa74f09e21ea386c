/*
 * Receives the clamped index OptionListView.select settles on.
 */
package com.welvaren.sdk.base.pay2;

interface OnGroupSelectedListener {
    void onSelected(int index);
}
