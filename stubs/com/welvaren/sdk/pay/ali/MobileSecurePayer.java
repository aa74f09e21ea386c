// Stand-in for Alipay's secure-payment app, reached through its MobileSecurePayer (bundled by the SDK
// under its own package): it answers an order with Alipay's result string on the caller's Handler.
// The player cancels (resultStatus 6001) unless a test sets nextStatus (one answer, then back to 6001).
// A paid answer (9000) is signed with the stand-in Alipay's private key; AliOrderChecker holds its public half.
package com.welvaren.sdk.pay.ali;

import android.app.Activity;
import android.os.Handler;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class MobileSecurePayer {
    public static String nextStatus = "6001";
    private static final String PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBALYvod67ghqJrWb63jQ0UnSid7MqVHS6nQggqugw1xtFgOgdBxbn7g4slLC4fXIq/uhIKNkPq2evi1PVVmpst4DND1ajiuMAJ/QlVpLl3WCraj/Zae2ducEcTAcLFT1LWbljlWqY+k0M82Sf1jt4sIjrK8E+8QiWGzIOHwUlFbwTAgMBAAECgYADQ0gp8m39J8NGGXkhiX94tUezSPwcZINcVTkfeo40y1lttSzR2VxQNMDAAkledqxYW25SuvLVCWQBmqL0kOe5Mo5YmA1aDlPdToniCDLczd2YIYTesv2pM5RjWWJYCbba28ZnbPPotq5ksT5Nej5fWkNLOfOMtzXq0bDhZfBrQQJBAPjFg+OlS0JngwdN/z+Oz4AikDkiG9NP03kTvg+2TuCjlz7w2z1BXSa0q+rISrmBGuq3KggiIxXo8ld8ytzbomECQQC7etJXBiMoQBb55je/GTVBeaj/PJiQFRpFfvWilGysH8qxJPK2Yha1J9oWZwHyEo+9c14EC9AktH9mVIAA1NrzAkEAuTxhU32+B0kKQMMsH4hYK6IQ3+ns7DCRV6OCrzJhk1VchkpUBU2Jbguzw1O2iGCAyWrvijTZCTR2VvyeFUwZoQJASHPDu+vcRF7YQkUtAAYO5bnNjK3vS6dMGtVgui7f/HjgzSq5PbCUk/fNuWCfiNyRfiaKi8fA7Z5vqa04NpoL7wJBAL+9wAYBxv3l9E9ig54Bd88SwVCQt7hloMS24b69O87q37dj7M8E0EM9A9kmFERX6yOu2g05LYntY4A6U2Tpl88=";

    public boolean pay(String orderInfo, Handler handler, int what, Activity activity) throws Exception {
        String status = nextStatus;
        nextStatus = "6001";
        String result = "";
        if ("9000".equals(status)) {
            result = orderInfo + "&success=\"true\"";
            Signature signer = Signature.getInstance("SHA1WithRSA");
            signer.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(PRIVATE_KEY, Base64.DEFAULT))));
            signer.update(result.getBytes("UTF-8"));
            result += "&sign_type=\"RSA\"&sign=\"" + Base64.encodeToString(signer.sign(), Base64.NO_WRAP) + "\"";
        }
        handler.sendMessage(handler.obtainMessage(what, "resultStatus={" + status + "};memo={};result={" + result + "}"));
        return true;
    }
}
