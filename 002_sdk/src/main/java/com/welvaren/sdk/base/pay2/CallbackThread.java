package com.welvaren.sdk.base.pay2;

class CallbackThread extends Thread {
    final PayPanel task;

    CallbackThread(PayPanel task) {
        this.task = task;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        this.task.hideLoading();
    }
}
