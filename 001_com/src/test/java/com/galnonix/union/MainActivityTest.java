package com.galnonix.union;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.galnonix.sy4399.NotificationService;
import com.unity3d.player.UnityPlayer;
import com.welvaren.net.Plugin;
import com.welvaren.net.Welvaren;
import com.welvaren.sdk.base.pay2.PayDialog;
import com.welvaren.sdk.pay.PayStatusInfo;
import com.welvaren.server.StandInServer;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static com.galnonix.union.UnityRun.message;
import static com.galnonix.union.UnityRun.request;
import static com.galnonix.union.UnityRun.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What Unity calls on union.MainActivity, end to end through the FN SDK, the platform SDK and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = UnityRun.start();
    }

    @After
    public void closeRecharge() {
        PayDialog.dismiss();
    }

    private String login(String account) throws InterruptedException {
        activity.login();
        signIn(account);
        return message("LoginComplete");
    }

    @Test
    public void startReadsFnSwitchesLogsOpenAndArmsTheNotifications() throws Exception {
        request("/fn/config", "platformId", "1");
        request("/fn/log", "type", "appOpen");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(AlarmManager.class));
        Intent first = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(NotificationService.class.getName(), first.getComponent().getClassName());

        Robolectric.buildService(NotificationService.class, first).create().startCommand(0, 1);
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        assertEquals(0, shadowOf(notifications).size());
        ShadowAlarmManager.ScheduledAlarm due = alarms.getNextScheduledAlarm();
        assertTrue(due.triggerAtTime > System.currentTimeMillis());
        Robolectric.buildService(NotificationService.class, shadowOf(due.operation).getSavedIntent()).create().startCommand(0, 2);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertTrue(shadowOf(posted.get(0)).getContentText().toString().contains("体力"));
    }

    @Test
    public void loginSendsDeviceUserAndLoginInfo() throws Exception {
        String info = login("player1");
        request("/fn/log", "type", "beforeLogin");
        assertEquals("player1", message("BackUserName"));
        assertTrue(message("BackDeviceInfo").length() > 0);
        String[] parts = info.split("\\|@#");
        assertEquals(4, parts.length);
        assertTrue(parts[1].contains("\"username\":\"player1\"") && parts[1].contains("\"suid\":\"" + parts[0] + "\""));
        assertEquals("1", parts[2]);
        assertEquals("4399", parts[3]);
    }

    @Test
    public void loginWithoutActiveNetworkCompletes() throws Exception {
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        login("player1");
        assertTrue(message("BackDeviceInfo").endsWith("||"));
    }

    @Test
    public void debugLoginIsCheckedAtTheFnServer() throws Exception {
        activity.setDebug("true");
        String uid = login("player1").split("\\|@#")[0];
        assertEquals("player1", request("/fn/api/login.php", "uid", uid).param("name"));
    }

    @Test
    public void cancelledLoginSendsLoginCancel() throws Exception {
        activity.login();
        UnityRun.click(ShadowDialog.getLatestDialog(), "取消");
        assertEquals("", message("LoginCancel"));
    }

    @Test
    public void switchUserSignsInTheOtherAccount() throws Exception {
        String first = login("player1");
        UnityPlayer.messages.clear();
        activity.switchUser();
        signIn("player2");
        assertEquals("player2", message("BackUserName"));
        assertNotEquals(first, message("LoginComplete"));
    }

    @Test
    public void logoutSendsLoginOutSuccess() throws Exception {
        login("player1");
        activity.logout();
        assertEquals("注销成功", message("LoginOutSuccess"));
        assertFalse(Welvaren.getInstance().isLogin());
    }

    @Test
    public void releaseSDKAndExitAppFinishesAndEndsTheProcess() throws Exception {
        activity.releaseSDKAndExitApp();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void payAsksTheFnServerForAnOrderAndOpensTheRecharge() throws Exception {
        String uid = login("player1").split("\\|@#")[0];
        Dialog before = ShadowDialog.getLatestDialog();
        activity.pay("元宝", "60元宝", "6", "1", 10, "p1", "元宝", "s1", "role", "r1", "3", "cb123");
        assertEquals("cb123", request("/fn/order", "uid", uid).param("callbackInfo"));
        request("/service/stat/event", "type", "pay_show");
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        String payInfo = ReflectionHelpers.<PayStatusInfo>getStaticField(PayDialog.class, "payInfo").message;
        assertTrue(payInfo, payInfo.matches("FN\\d+_\\d+_" + uid + "SSJJcb123")); // this order's FN id
    }

    @Test
    public void logsReachTheFnServerAndEnterGameShowsTheAssistant() throws Exception {
        String uid = login("player1").split("\\|@#")[0];
        activity.logLoginFinish(uid);
        activity.logSelectServer("3", "player1", "s1");
        activity.logCreateRole("r1", "roleA", "s1", "server 1");
        activity.logRoleLevel("4", "s1");
        activity.logEnterGame("r1", "roleA", "4", "s1", "server 1");
        assertEquals(uid, request("/fn/log", "type", "loginFinish").param("uid"));
        assertEquals("s1", request("/fn/log", "type", "selectServer").param("serverId"));
        assertEquals("roleA", request("/fn/log", "type", "createRole").param("roleName"));
        assertEquals("4", request("/fn/log", "type", "roleLevel").param("roleLevel"));
        assertEquals("player1|", request("/service/stat/event", "type", "select_server").param("value"));
        assertEquals("player1|roleA", request("/service/stat/event", "type", "create_role").param("value"));
        assertEquals("player1|4", request("/service/stat/event", "type", "role_level").param("value"));
        assertSame(activity, Plugin.getInstance().shownOn);
    }

    @Test
    public void supportedFunctionsGoToUnity() throws Exception {
        activity.initSupportFuncCallBackUnity();
        assertEquals(("hideFloatBar|false|logout|true|showBBS|false|showFloatBar|false|showGameCenter|false|"
                + "showPlatformExitDialog|true|showUserCenter|false|switchUser|true").replace('|', (char) 1),
                message("FnSdkInitSupprotFunction"));
    }

    @Test
    public void exitDialogIsThePlatformsAndCheckUpdateOnTheLatestVersionSaysSo() throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        activity.showExitDialog();
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        String latest = new JSONObject(StandInServer.readData("update-version.json")).getString("versionCode");
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = latest;
        activity.checkUpdate();
        request("/service/version/get_info", "client_id", "YOUR_CLIENT_ID");
        assertEquals("未发现新版本", message("FnSdkNotNewVersion"));
    }

    @Test
    public void functionsAndSpecialApisThe4399PlatformLacksDoNothing() throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        activity.showUserCenter();
        activity.showBBS();
        activity.showGameCenter();
        activity.showFloatBar();
        activity.hideFloatBar();
        activity.qihooRegRealName();
        activity.qihooQueryAntiAddiction();
        activity.ucShowVipPage();
        activity.momoGetFriendList();
        activity.momoGetUserInfo();
        activity.momoGetUserInfo("u2");
        activity.momoGetShareWithUiItent();
        activity.momoShareToFeed();
        activity.momoShareToFriend();
        activity.momoShowUserCenterLogo();
        activity.momoHideUserCenterLogo();
        activity.momoShowUserCenter();
        activity.momoFeedback();
        assertSame(before, ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getLatestToast());
        assertEquals(0, UnityPlayer.messages.size());
    }

    @Test
    public void voiceIsRecordedAndPlayedBack() throws Exception {
        final ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            public void onCreate(android.media.MediaPlayer mp, ShadowMediaPlayer shadow) {
                player[0] = shadow;
            }
        });
        activity.startRecord();
        activity.stopRecord();
        String path = new java.io.File(activity.getCacheDir(), "voice.amr").getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity.playAudio(path);
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
    }
}
