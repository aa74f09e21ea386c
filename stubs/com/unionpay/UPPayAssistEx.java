// Stand-in for UnionPay's payment app (reached in the real SDK through UPPayAssistEx.startPay with the
// order's tn, answering "success", "fail" or "cancel"): the answer is posted to the caller's Handler
// as Message.obj. The player cancels unless a test sets nextResult (one answer, then back to "cancel").
package com.unionpay;

import android.content.Context;
import android.os.Handler;

public class UPPayAssistEx {
    public static String nextResult = "cancel";

    public static void startPay(Context context, String tn, Handler handler) {
        String result = nextResult;
        nextResult = "cancel";
        handler.sendMessage(handler.obtainMessage(0, result));
    }
}
