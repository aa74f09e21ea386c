package com.galnonix.union;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.unity3d.player.UnityPlayer;
import com.welvaren.sdk.base.pay2.DialogDriver;
import com.welvaren.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.fail;

/** Does Unity's part in the tests: starts the activity, waits for its messages and for server requests. */
public class UnityRun {
    public static StandInServer server;

    /** Starts the stand-in server and MainActivity, with Unity's object named "Game", and waits for the FN SDK's init. */
    public static MainActivity start() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // account records in Robolectric's folders
        server = StandInServer.start();
        synchronized (server.requests) {
            server.requests.clear(); // a test waits for the requests of its own run
        }
        synchronized (UnityPlayer.messages) {
            UnityPlayer.messages.clear();
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.setAndroidCallbackUnityObjectName("Game");
        request("/fn/log", "type", "appOpen"); // the FN SDK's init has run, after the FN switches came
        return activity;
    }

    /** Waits for the Unity message `method` and answers its argument. */
    public static String message(String method) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            synchronized (UnityPlayer.messages) {
                for (String m : UnityPlayer.messages) {
                    if (m.startsWith("Game|" + method + "|")) {
                        return m.substring(method.length() + 6);
                    }
                }
            }
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        fail("Unity got no " + method + ": " + UnityPlayer.messages);
        return null;
    }

    /** Waits for a request to `path` whose parameter `name` is `value`. */
    public static StandInServer.Request request(String path, String name, String value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (StandInServer.Request r : server.requestsTo(path)) {
                if (r.param(name).equals(value)) {
                    return r;
                }
            }
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        fail("no " + path + " with " + name + "=" + value);
        return null;
    }

    /** Signs in with `account` in the platform's sign-in dialog. */
    public static void signIn(String account) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        for (EditText field; (field = DialogDriver.find(root, EditText.class, "")) != null; ) {
            field.setText(account); // account and password
        }
        click(dialog, "登录");
    }

    public static void click(Dialog dialog, String text) {
        Button button = DialogDriver.find(dialog.getWindow().getDecorView(), Button.class, text);
        if (button == null) {
            fail("no button " + text);
        }
        button.performClick();
    }
}
