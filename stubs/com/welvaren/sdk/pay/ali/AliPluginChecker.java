// Stand-in for Alipay's secure-payment plug-in check (bundled by the SDK under its own package), which
// looks for the Alipay secure-payment app and offers to install it: the stand-in app is always there.
package com.welvaren.sdk.pay.ali;

import android.content.Context;

public class AliPluginChecker {
    public AliPluginChecker(Context context) {
    }

    public boolean check() {
        return true;
    }
}
