package com.galnonix.examples;

import com.galnonix.union.MainActivity;
import com.galnonix.union.UnityRun;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Does Unity's part for com.galnonix.union.MainActivity (Unity cannot be had here): starts the activity
 * under Robolectric with the stand-in server running, calls the methods Unity's C# calls, and prints
 * each message Unity receives. Run: mvn -q test -Pexamples -Dtest=UnionExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnionExample {
    private int shown;

    @Test
    public void run() throws Exception {
        MainActivity activity = UnityRun.start();
        step("initSupportFuncCallBackUnity()");
        activity.initSupportFuncCallBackUnity();
        step("login(), the player signs in as player1");
        activity.login();
        settle();
        UnityRun.signIn("player1");
        step("logSelectServer / logCreateRole / logRoleLevel / logEnterGame");
        activity.logSelectServer("1", "player1", "s1");
        activity.logCreateRole("r1", "roleA", "s1", "server 1");
        activity.logRoleLevel("2", "s1");
        activity.logEnterGame("r1", "roleA", "2", "s1", "server 1");
        step("pay(60 yuanbao for 6 yuan)");
        activity.pay("元宝", "60元宝", "6", "1", 10, "p1", "元宝", "s1", "roleA", "r1", "2", "cb-001");
        step("checkUpdate()");
        activity.checkUpdate();
        step("showExitDialog()");
        activity.showExitDialog();
        step("logout()");
        activity.logout();
        step("done");
    }

    /** Lets the activity and the server answer, then prints what Unity received and the dialog on screen. */
    private void step(String next) throws InterruptedException {
        settle();
        synchronized (UnityPlayer.messages) {
            for (; shown < UnityPlayer.messages.size(); shown++) {
                System.out.println("[Unity] received " + UnityPlayer.messages.get(shown));
            }
        }
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            System.out.println("[Unity] a dialog is showing: " + ShadowDialog.getLatestDialog().getClass().getSimpleName());
        }
        System.out.println("[Unity] calls " + next);
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }
}
