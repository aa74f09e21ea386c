/*
 * Calls the owning PayPanel's hideLoading from its own thread once started; it keeps no other
 * state.
 */
package com.welvaren.sdk.base.pay2;

class CallbackThread extends Thread {
    final PayPanel owner;

    CallbackThread(PayPanel owner) {
        this.owner = owner;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        this.owner.hideLoading();
    }
}
