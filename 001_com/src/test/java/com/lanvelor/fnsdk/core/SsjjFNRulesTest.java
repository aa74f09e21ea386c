package com.lanvelor.fnsdk.core;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.galnonix.union.MainActivity;
import com.galnonix.union.UnityRun;
import com.lanvelor.fnsdk.core.listener.SsjjFNOrderListener;
import com.lanvelor.fnsdk.lang.SsjjFNLang;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The FN server's switches, the uid check of pay and the FN order id. */
@RunWith(RobolectricTestRunner.class)
public class SsjjFNRulesTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = UnityRun.start();
    }

    @After
    public void reopen() {
        SsjjFNConfig.getInstance().set("{\"login\":{\"open\":true},\"pay\":{\"open\":true},\"exitDlg\":{\"open\":true}}");
    }

    private static String alertMessage(String button) {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(alert).getMessage().toString();
        alert.getButton(button.equals("ok") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        return message;
    }

    @Test
    public void closedLoginShowsItsMessageAndFailsTheLogin() throws Exception {
        SsjjFNConfig.getInstance().set("{\"login\":{\"open\":false,\"msg\":\"停服维护\"}}");
        assertTrue(SsjjFNConfig.getInstance().isDisabled(1));
        assertFalse(SsjjFNConfig.getInstance().isDisabled(2));
        activity.login();
        assertEquals("停服维护", alertMessage("ok"));
        assertEquals("停服维护", UnityRun.message("LoginError"));
    }

    @Test
    public void closedPayWithoutMessageShowsTheDefault() throws Exception {
        SsjjFNConfig.getInstance().set("{\"pay\":{\"open\":false,\"msg\":\"\"}}");
        activity.pay("元宝", "", "6", "1", 10, "p1", "元宝", "s1", "role", "r1", "3", "cb");
        assertEquals("亲，系统维护，充值暂时关闭哦~~", alertMessage("ok"));
    }

    @Test
    public void closedPlatformExitDialogFallsBackToThePlainOneWhichExits() throws Exception {
        SsjjFNConfig.getInstance().set("{\"exitDlg\":{\"open\":false}}");
        assertFalse(SsjjFNSDK.getInstance().isSurportFunc("showPlatformExitDialog"));
        assertTrue(SsjjFNSDK.getInstance().isSurportFunc("switchUser"));
        activity.showExitDialog();
        assertEquals("确定退出吗？", alertMessage("ok"));
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void payWithoutSignedInUidIsRefused() throws Exception {
        int orders = UnityRun.server.requestsTo("/fn/order").size();
        activity.pay("元宝", "", "6", "1", 10, "p1", "元宝", "s1", "role", "r1", "3", "cb");
        assertEquals(SsjjFNLang.MSG_UID_IS_INVAILID, ShadowToast.getTextOfLatestToast());
        assertEquals(orders, UnityRun.server.requestsTo("/fn/order").size());
    }

    /** FNAdapter4399.pay calls getOrderId on the UI thread: it must not wait there, the id comes with the FN server's answer. */
    @Test
    public void orderIdIsGivenAfterGetOrderIdReturns() throws Exception {
        final String[] id = new String[1];
        SsjjFNLogManager.getInstance().getOrderId("u1", "s1", "6", "cb", new SsjjFNOrderListener() {
            public void onException(SsjjFNException exception) {
            }

            public void onCompleted(Bundle bundle) {
                id[0] = bundle.getString("orderId");
            }
        });
        assertNull(id[0]);
        for (int i = 0; i < 200 && id[0] == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(id[0]);
    }
}
