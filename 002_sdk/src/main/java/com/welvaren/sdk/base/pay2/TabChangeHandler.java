/*
 * Routes selections from the bank pay tab bar to BankPayView, acting only when manual is true.
 */
package com.welvaren.sdk.base.pay2;

/**人工充值中有汇款、查询切换点击事件
 */
class TabChangeHandler implements OnOptionSelectedListener {
	final BankPayView owner;

    TabChangeHandler(BankPayView owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(boolean manual, int index) {
        if(manual) {
        	//隐藏键盘
            InputView.hideSoftKeyboard();

            // After the keyboard is hidden, index 1 opens the query list; 0 and any other index
            // open the remit page.
            switch(index) {
            case 0:
                owner.showRemitPage();
                break;
            case 1:
                owner.showListPage();
                break;
            default:
                owner.showRemitPage();
            }

        }
    }
}
