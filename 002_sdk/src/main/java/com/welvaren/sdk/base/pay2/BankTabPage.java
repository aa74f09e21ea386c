/*
 * Tab page that turns a tab selection into a call on the owning BankPayView to show its remit,
 * edit or list page.
 */
package com.welvaren.sdk.base.pay2;

import android.content.Context;

class BankTabPage extends TabPage {
    final BankPayView owner;
    
    BankTabPage(BankPayView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    void onTabSelected(int index) {
        // Indexes 0, 1 and 2 map in that order, and any other index does nothing.
        switch(index) {
        case 0:
            owner.showRemitPage();
            break;
        case 1:
            owner.showEditPage();
            break;
        case 2:
            owner.showListPage();
            break;
        }
    }

}
