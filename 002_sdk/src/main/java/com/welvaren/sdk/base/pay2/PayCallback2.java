package com.welvaren.sdk.base.pay2;

import com.welvaren.sdk.base.util.ErrorCodes;
import com.welvaren.sdk.base.util.StringUtils;
import com.welvaren.sdk.pay.PayListParser;

import java.util.ArrayList;

class PayCallback2 extends RequestCallback {

    final PayPanel host;
    PayListCallback callback = null;

    PayCallback2(PayPanel host, PayListCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void a(com.welvaren.xutils.c.b resp, String s) {
        super.a(resp, s);

        logResponse("pay", resp, s);
        if (isCanceled()) {
            return;
        }

        String errorMsg = "" + s;

        int serverErrCode = ErrorCodes.parseCode(s);
        if (serverErrCode > 0) {
            errorMsg = ErrorCodes.getMessage(host.getContext(), serverErrCode);
        }

        if (callback != null) {
            callback.onFailure(serverErrCode, errorMsg);
        }
        host.mainPanel.hideLoading();
    }

    @Override
    public void a(com.welvaren.xutils.d.i result) {
        super.a(result);

        logResponse("pay", result);
        if (isCanceled()) {
            return;
        }

        String s = (String) result.a;
        ArrayList reqs = null;

        if (StringUtils.isNotEmpty(s)) {
            reqs = PayListParser.parse(s);
            if (reqs != null && reqs.size() > 0) {
                PayPanel.savePayList(host.getContext(), s);
            }

        }

        if (reqs != null && reqs.size() > 0) {
            if (callback != null) callback.onSuccess(reqs);
        } else {
            if (callback != null) callback.onFailure(0, "获取充值列表为空");
        }

        host.mainPanel.hideLoading();
    }

    @Override
    void onError(int code, String errmsg) {

    }

    @Override
    void onData(Object obj) {

    }
}
