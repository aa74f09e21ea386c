package com.galnonix.examples;

import android.os.Environment;

import com.galnonix.sy4399.Config;
import com.galnonix.sy4399.MainActivity;
import com.galnonix.union.UnityRun;
import com.unity3d.player.UnityPlayer;
import com.welvaren.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Does Unity's part for com.galnonix.sy4399.MainActivity (Unity cannot be had here): starts the activity
 * under Robolectric with the stand-in server running, sets Config.* and calls init(tag) and callActivity()
 * for each callType, and prints each message Unity receives. Run: mvn -q test -Pexamples -Dtest=Sy4399Example
 */
@RunWith(RobolectricTestRunner.class)
public class Sy4399Example {
    private int shown;

    @Test
    public void run() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // account records in Robolectric's folders
        StandInServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.init("GameRoot");
        call(activity, Config.activityOpenLog);
        call(activity, Config.activityBeforeLoginLog);
        call(activity, Config.authorize);
        UnityRun.signIn("player1");
        print();
        System.out.println("[Unity] Config.username=" + Config.username + " suid=" + Config.suid);
        Config.serverId = "s1";
        call(activity, Config.loginServerLog);
        Config.creatRoleName = "roleA";
        call(activity, Config.createRoleLog);
        Config.roleLevel = 2;
        call(activity, Config.roleLevelLog);
        Config.payInfo = "cb-001";
        Config.payQuotaMoney = 6;
        call(activity, Config.payQuota);
        call(activity, Config.versionUpdate);
        call(activity, Config.showSdk);
        call(activity, Config.exitApp);
        System.out.println("[Unity] activity finishing: " + activity.isFinishing());
    }

    private void call(MainActivity activity, String callType) throws InterruptedException {
        System.out.println("[Unity] callType=" + callType + ", callActivity()");
        Config.callType = callType;
        activity.callActivity();
        print();
    }

    private void print() throws InterruptedException {
        UnionExample.settle();
        synchronized (UnityPlayer.messages) {
            for (; shown < UnityPlayer.messages.size(); shown++) {
                System.out.println("[Unity] received " + UnityPlayer.messages.get(shown));
            }
        }
    }
}
