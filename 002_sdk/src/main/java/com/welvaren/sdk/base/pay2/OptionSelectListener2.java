package com.welvaren.sdk.base.pay2;

interface OptionSelectListener2 {
    void onSelected(int index);
}
