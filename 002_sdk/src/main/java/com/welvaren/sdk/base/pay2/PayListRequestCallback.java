/*
 * Handles the reply to a pay-list request for a PayPanel. Discarded requests are ignored.
 * Otherwise the reply becomes either a parsed list of PayType entries or an error code and message
 * for the PayListCallback, and the panel's loading state is hidden in each non-discarded case. A
 * non-empty list is also saved through PayPanel.savePayList.
 */
package com.welvaren.sdk.base.pay2;

import com.welvaren.sdk.base.util.ErrorHelper;
import com.welvaren.sdk.base.util.StringUtils;
import com.welvaren.sdk.pay.PayType;

import java.util.ArrayList;

class PayListRequestCallback extends RequestCallback {

    final PayPanel host;
    PayListCallback callback = null;

    PayListRequestCallback(PayPanel host, PayListCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onFailure(com.welvaren.xutils.exception.HttpException error, String msg) {
        super.onFailure(error, msg);

        logResponse("pay", error, msg);
        if (isDiscarded()) {
            return;
        }

        // Concatenation turns a null msg into the text "null" rather than passing null on.
        String errorMsg = "" + msg;

        int serverErrCode = ErrorHelper.parseErrorCode(msg);
        // Only a positive parsed code is swapped for a message from ErrorHelper; otherwise the
        // callback receives that code with the raw text.
        if (serverErrCode > 0) {
            errorMsg = ErrorHelper.getErrorMessage(host.getContext(), serverErrCode);
        }

        if (callback != null) {
            callback.onFailure(serverErrCode, errorMsg);
        }
        host.hideLoading();
    }

    @Override
    public void onSuccess(com.welvaren.xutils.http.ResponseInfo<String> result) {
        super.onSuccess(result);

        logResponse("pay", result);
        if (isDiscarded()) {
            return;
        }

        String data = result.result;
        ArrayList payTypes = null;

        if (StringUtils.isNotEmpty(data)) {
            payTypes = PayType.parseList(data);
            if (payTypes != null && payTypes.size() > 0) {
                // The raw response, not the parsed list, is cached, and only when it yields at
                // least one entry.
                PayPanel.savePayList(host.getContext(), data);
            }

        }

        if (payTypes != null && payTypes.size() > 0) {
            if (callback != null) callback.onSuccess(payTypes);
        } else {
            // An empty body, one that parses to null, or an empty list all end here with code 0.
            if (callback != null) callback.onFailure(0, "获取充值列表为空");
        }

        host.hideLoading();
    }

    @Override
    void onError(int code, String errmsg) {

    }

    @Override
    void onResult(Object result) {

    }
}
