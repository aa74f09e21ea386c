/*
 * Holds one bank account's display fields for its owning BankPayView.
 */
package com.welvaren.sdk.base.pay2;

class BankInfo {
    final BankPayView owner;
    String bankName;
    String address;
    String tag;
    String cardNo;
    String iconUrl;
    
    BankInfo(BankPayView owner) {
        this.owner = owner;
    }
}
