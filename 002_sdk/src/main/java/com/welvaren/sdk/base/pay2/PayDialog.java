/*
 * Keeps one payment dialog at a time in static fields. show() first tears down any earlier dialog
 * through dismiss(), then builds a cancelable dialog wired to the back-key and dismiss listeners,
 * attaches a PayDialogView as content, shows it and hands it the clamped status code and message.
 * dismiss() resets the panel and clears every static field, so isShowing() reports false
 * afterwards. The key listener and the exit dialog reach back into content and showExitConfirm()
 * through this shared state.
 */
package com.welvaren.sdk.base.pay2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.welvaren.sdk.Analytics;
import com.welvaren.sdk.base.update.UpdateDialog;
import com.welvaren.sdk.base.login.ApiConfig;
import com.welvaren.sdk.base.device.DeviceInfo;
import com.welvaren.sdk.base.ui.DialogFactory;
import com.welvaren.sdk.pay.PayStatusInfo;

public class PayDialog {

    static Dialog dialog = null;
    static PayPanel content = null;
    private static PayStatusInfo payInfo = null;
    private static DialogInterface.OnDismissListener dismissListener = null;
    /**
     * One handler instance is shared by every panel that show() creates.
     */
    private static CompletionCallback closeHandler = new PayDialogCloseHandler();

    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) dialog.dismiss();
            dialog = null;
        }
        if (content != null) {
            content.resetPanels();
            content = null;
        }
        payInfo = null;
        dismissListener = null;
    }

    private static void createDialog(final Context context) {
        dialog = DialogFactory.create(context);
        dialog.getWindow().setWindowAnimations(0);
        dialog.setCancelable(true);
        // The caller's listener is captured here, so show() must assign dismissListener before
        // calling createDialog.
        dialog.setOnDismissListener(new PayDialogDismissListener(dismissListener));
        dialog.setOnKeyListener(new PayDialogKeyListener());
    }

    /**
     * Only adds the login token and the device fields to params; nothing is sent from here.
     */
    public static void sendRequest(Context context, com.welvaren.xutils.http.RequestParams params) {
        params.addParameter("oauth_token", ApiConfig.getInstance().getLoginInfo().token);
        DeviceInfo.getInstance(context).fillPostParams(params);
    }

    public static boolean show(Context context, int code, String message, DialogInterface.OnDismissListener dismissListener) {
        dismiss();
        PayDialog.dismissListener = dismissListener;

        createDialog(context);
        content = new PayDialogView(context);
        content.setCloseListener(closeHandler);

        dialog.setContentView(content.getRootView());
        dialog.show();

        PayStatusInfo status = new PayStatusInfo();
        // clamped to the range 0..9999
        status.code = code < 0 ? 0 : (code > 9999 ? 9999 : code);
        status.message = message;
        payInfo = status;
        content.setPayInfo(status);

        Analytics.onEvent(context, "pay", "pay_show", "");

        return true;
    }

    public static boolean isShowing() {
        return content != null ? content.isSelectedVisible() : false;
    }

    static void showExitConfirm() {
        // Reads the context of the current dialog, so this must be called while one exists, as it
        // is from that dialog's key listener.
        UpdateDialog exitDialog = new PayExitDialog(dialog.getContext());
        exitDialog.setTexts("退出充值", "充值未完成，您确定退出充值吗？ ", "继续充值", "退出充值");
        exitDialog.show();
    }
}
