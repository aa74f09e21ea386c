// Stand-in for WeChat's open SDK (com.tencent.mm.sdk) and the WeChat app behind it: WeChat is installed;
// a request is answered as WeChat does, by starting the app's <package>.wxapi.WXPayEntryActivity with the
// answer in the Intent's extras, which handleIntent hands to the event handler. The player cancels
// (errCode -2) unless a test sets nextErrCode (one answer, then back to -2).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
    public static int nextErrCode = -2;

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            public boolean isWXAppInstalled() {
                return true;
            }

            public boolean isWXAppSupportAPI() {
                return true;
            }

            public boolean registerApp(String id) {
                return true;
            }

            public boolean sendReq(BaseReq req) {
                int errCode = nextErrCode;
                nextErrCode = -2;
                Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("_mmessage_content", "weixin://sendresp")
                        .putExtra("_wxapi_command_type", req.getType()).putExtra("_wxapi_baseresp_errcode", errCode);
                context.startActivity(answer);
                return true;
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra("_wxapi_command_type")) {
                    return false;
                }
                handler.onResp(new BaseResp(intent.getIntExtra("_wxapi_command_type", 0), intent.getIntExtra("_wxapi_baseresp_errcode", -1)));
                return true;
            }
        };
    }
}
