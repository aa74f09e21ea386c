/*
 * Bridges a Unity game to the SsjjFN SDK. Public methods called from the Unity side each post
 * their work to the UI thread with runOnUiThread, then forward it to SsjjFNSDK or SsjjFNSpecial.
 * Results flow back through AndroidCallbackUnity.Callback as an event name plus one string
 * payload. onCreate starts SDK init, and only a successful init installs the user listener, so
 * login events reach Unity only after that. mUid, set on login and read by pay, is the main shared
 * state, while mIsDebug gates toasts and the test login check. Every lifecycle callback is
 * forwarded to the SDK after its superclass call.
 */
package com.galnonix.union;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.galnonix.sy4399.NotificationService;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.SsjjFNSpecial;
import com.lanvelor.fnsdk.core.SsjjFNSpecialAdapter;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUpdateListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.lanvelor.fnsdk.platform.FNConfig;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.voice.VoiceHelper;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Public bridge methods may be called from a non-UI thread, because each one posts its SDK call
 * through runOnUiThread instead of calling the SDK directly.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class MainActivity extends UnityPlayerActivity {

   /**
    * initFNSDK only posts a Runnable, so the actual SDK init runs after onCreate returns, once the
    * UI thread is free.
    */
   public void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
       initFNSDK();

     //启动通知服务
       startNotificationService();
       // voiceHelper is assigned last and is otherwise null, so startRecord, stopRecord and
       // playAudio must not run before onCreate has finished.
       voiceHelper = new VoiceHelper(this);
   }
   private static final String TAG = MainActivity.class.getSimpleName();
   /**
    * One-character string holding the control character with code 1, used to join fields in
    * messages sent to or logged for Unity. The receiving side has to split on the same character.
    */
   private static final String Separator=Character.toString((char)1);
   /**
    * Boxed flag that starts false. While false, toast() shows nothing and onLoginSucceed skips
    * testVerifyLogin. The value is read when those paths run, not when it is set.
    */
   private Boolean mIsDebug=false;
   /**
    * Set by onLoginSucceed and overwritten by a successful verifyLogin, then read by pay as the
    * order's uid. It stays null until the first login and is not cleared by onLogout.
    */
   private String mUid;
   private VoiceHelper voiceHelper;
   
   /**
    * Matching ignores letter case: "TRUE" or "True" enable debug, and any other text such as "yes"
    * or "1" disables it. A null argument throws NullPointerException because equalsIgnoreCase is
    * called on it.
    */
   public void setDebug(String isDebug)
   {
	   if (isDebug.equalsIgnoreCase("true")) 
	   {
		   mIsDebug = true;
	   } else {
		   mIsDebug = false;
	   }
   }

   /**
    * Hands the Unity object name to the AndroidCallbackUnity singleton, which every Callback in
    * this class goes through.
    */
   public void setAndroidCallbackUnityObjectName(String gameObjectName)
   {
	   AndroidCallbackUnity.getInstance().Init(gameObjectName);   
   }
   
   /**
    * Passes UnityPlayer.currentActivity rather than this, so the SDK is bound to whichever
    * activity Unity reports as current when the Runnable runs.
    */
   public void initFNSDK()
   {
       runOnUiThread(new Runnable()
       {
           @Override
           public void run()
           {
               SsjjFNSDK.getInstance().init(UnityPlayer.currentActivity, new SsjjFNInitListener()
               {
                   @Override
                   public void onSucceed()
                   {
                       // The user listener is installed only on a successful init. After a failed
                       // init, login results have no listener here, and Unity only gets
                       // FnSdkInitFailed with the SDK's message.
                       setUserListener();
                       log("初始化成功");
                   }

                   @Override
                   public void onFailed(String msg)
                   {
                	   AndroidCallbackUnity.getInstance().Callback("FnSdkInitFailed", msg);
                       log("初始化失败");
                   }
               });
           }
       });
   }
   
   
   /**
    * Registers one listener for all account events. login, logout and switchUser return nothing
    * themselves, and their outcomes arrive only through these callbacks.
    */
   public void setUserListener()
   {
       runOnUiThread(new Runnable()
       {
           @Override
           public void run()
           {
               SsjjFNSDK.getInstance().setUserListener(new SsjjFNUserListener()
               {

                   @Override
                   public void onLoginSucceed(SsjjFNUser user)
                   {
                	   // Device info is sent before any login event, so Unity receives
                	   // BackDeviceInfo first on every login success and on every switch.
                	   AndroidCallbackUnity.getInstance().Callback( "BackDeviceInfo",GetDeviceInfo() );
                	   
                       // Human-readable summary using Separator between fields. It is only logged
                       // and passed to setMsgText and never sent to Unity.
                       String msg = "";
                       msg += "name = " + user.name;
                       msg += Separator + "uid = " + user.uid;
                       msg += Separator + "ext = " + user.ext;
                       msg += "\n\n 正在进行登录验证...";

                       // mUid is stored before Unity is told of the login, so a pay call made in
                       // response to LoginComplete already sees the new uid.
                       mUid = user.uid;
                       setMsgText(msg);
                       // Payload fields are joined by "|@#". For example, uid 1001, ext abc,
                       // platform id 5 and tag t give "1001|@#abc|@#5|@#t". A null ext appears as
                       // the text "null".
                       String info = "";
                       info += user.uid;
                       info += "|@#" + user.ext;
                       info += "|@#" + FNConfig.fn_platformId;
                       info += "|@#" + FNConfig.fn_platformTag;
                       
                       //通知Unity平台登陆
                       AndroidCallbackUnity.getInstance().Callback("BackUserName",user.name);
                       // Sent after BackUserName, so the Unity side receives the name before the
                       // LoginComplete payload.
                       AndroidCallbackUnity.getInstance().Callback("LoginComplete",info);
                       log(msg);
                       log(info);
                       // Server-side verification runs only in debug mode. In normal mode the
                       // Unity side gets the payload and is left to verify it.
                       if (mIsDebug) testVerifyLogin( user );
                   }

                   @Override
                   public void onLoginFailed(String msg)
                   {
                	   // Unity gets the SDK's failure text unchanged as the LoginError payload.
                	   AndroidCallbackUnity.getInstance().Callback( "LoginError",msg );
                       setMsgText("登录失败");
                   }

                   @Override
                   public void onLoginCancel()
                   {
                	   // The LoginCancel event carries an empty payload, so the Unity side has
                	   // only the event name to go on.
                	   AndroidCallbackUnity.getInstance().Callback( "LoginCancel" ,"");
                       setMsgText("登录取消");
                       toast("登录取消");
                       
                       log("-------LoginCancel-------");
                   }

                   // A switched-in user takes the full success path. BackDeviceInfo, BackUserName
                   // and LoginComplete are sent again, and mUid is overwritten.
                   @Override
                   public void onSwitchUser(SsjjFNUser user)
                   {
                       //一般可以直接在onLoginSuccess方法里面做登录验证
                       onLoginSucceed(user);
                   }

                   // Unity receives LoginOutSuccess with a fixed text payload. mUid keeps the
                   // previous user's uid until the next login.
                   @Override
                   public void onLogout()
                   {
                       log("-----onlogout------");
                       AndroidCallbackUnity.getInstance().Callback("LoginOutSuccess" ,"注销成功");
                       setMsgText("注销成功");
                       toast("注销成功");
                   }

                   @Override
                   public void onLogoutException(String msg)
                   {
                       // A logout exception is only logged. The SDK's message is dropped, and the
                       // Unity side is not called back.
                       log("注销异常");	
                   }
               });
           }
       });
   }
   
   
   //C#调用Login
   public void login()
   {
       // Fire-and-forget call: its result comes back through the listener set in setUserListener,
       // which exists only after init succeeded.
       runOnUiThread(new Runnable()
       {
           @Override
           public void run()
           {
               SsjjFNSDK.getInstance().login(UnityPlayer.currentActivity);
           }
       });
   }
   /**
    * All values except rate pass to the SDK as the strings received, with no parsing or checks.
    * Only success reaches Unity, as FnSdkPaySuccess carrying callbackInfo. Failure and cancel only
    * produce debug toasts.
    */
   public void pay( final String productName, final String productDesc, final String price, final String productCount,
           final int rate, final String productId, final String coinName, final String serverId, final String roleName,
           final String roleId, final String level, final String callbackInfo )
   {
       runOnUiThread(new Runnable()
       {
           @Override
           public void run()
           {
               // The product is built inside the Runnable, so the uid is mUid as it stands when
               // the UI thread runs this, not when pay was called.
               SsjjFNProduct info = new SsjjFNProduct();
               info.uid = mUid;
               info.productName = productName;
               info.productDesc = productDesc;
               info.price = price;//商品单价
               info.productCount = productCount;//购买数量
               info.rate = rate;//兑换比例，一元人民币，兑换的游戏币数
               info.productId = productId;
               info.coinName = coinName;
               info.callbackInfo = callbackInfo;
              info.serverId = serverId;
               info.roleName = roleName;
               info.roleId = roleId;
               info.level = level;

               SsjjFNSDK.getInstance().pay(UnityPlayer.currentActivity, info, new SsjjFNPayListener()
               {
                   @Override
                   public void onSucceed()
                   {
                	   // Returning callbackInfo lets the Unity side match this success to the
                	   // order it started, since no other order detail comes back.
                	   AndroidCallbackUnity.getInstance().Callback("FnSdkPaySuccess" ,info.callbackInfo);
                       toast("订单成功");
                   }

                   @Override
                   public void onFailed(String errorMsg)
                   {
                       // Visible only in debug mode, because toast() checks mIsDebug. Unity is not
                       // told about failures.
                       toast("订单失败 " + errorMsg);
                   }

                   @Override
                   public void onCancel()
                   {
                       toast("订单取消 ");
                   }
               });
           }
       });
   }

   /**
    * Opens the SDK user center without checking isSurportFunc. The Unity side can consult the list
    * from initSupportFuncCallBackUnity before calling this.
    */
   public void showUserCenter()
   {
       runOnUiThread(new Runnable()
       {
           @Override
           public void run()
           {
               SsjjFNSDK.getInstance().showUserCenter(UnityPlayer.currentActivity);
           }
       });
   }

   /**
    * Opens the SDK forum view, with no support check. FUNC_showBBS is one of the tags reported by
    * initSupportFuncCallBackUnity.
    */
   public void showBBS()
   {
       runOnUiThread(new Runnable()
       {
           @Override
           public void run()
           {
               SsjjFNSDK.getInstance().showBBS(UnityPlayer.currentActivity);
           }
       });
   }

   /**
    * Opens the SDK game center. It is forwarded as-is, and any support check is left to the Unity
    * side.
    */
   public void showGameCenter()
   {
       runOnUiThread(new Runnable()
       {
           @Override
           public void run()
           {
               SsjjFNSDK.getInstance().showGameCenter(UnityPlayer.currentActivity);
           }
       });
   }

   /**
    * Shows the SDK floating bar over the current Unity activity. hideFloatBar reverses it.
    */
   public void showFloatBar()
   {
       runOnUiThread(new Runnable()
       {
           @Override
           public void run()
           {
               SsjjFNSDK.getInstance().showFloatBar(UnityPlayer.currentActivity);
           }
       });
   }

   /**
    * Hides the floating bar shown by showFloatBar. It is forwarded with no support check.
    */
   public void hideFloatBar()
   {
       runOnUiThread(new Runnable()
       {
           @Override
           public void run()
           {
               SsjjFNSDK.getInstance().hideFloatBar(UnityPlayer.currentActivity);
           }
       });
   }

   /**
    * Asks the SDK to log out. The listener's onLogout then notifies Unity with LoginOutSuccess.
    */
   public void logout()
   {
       runOnUiThread(new Runnable()
       {
           @Override
           public void run()
           {
               log("-----logout------");
               SsjjFNSDK.getInstance().logout(UnityPlayer.currentActivity);
           }
       });
   }

   /**
    * Asks the SDK to switch accounts. The new user comes back through onSwitchUser, which reruns
    * the whole login-success path.
    */
   public void switchUser()
   {
       runOnUiThread(new Runnable()
       {
           @Override
           public void run()
           {
               log("-----switchUser------");
               SsjjFNSDK.getInstance().switchUser(UnityPlayer.currentActivity);
           }
       });
   }

   

   /**
    * The activity is finished and the process killed only inside onCompleted. If the SDK never
    * reports completion, the game keeps running.
    */
   public void releaseSDKAndExitApp()
   {
       runOnUiThread(new Runnable()
       {
           @Override
           public void run()
           {
               SsjjFNSDK.getInstance().exit(new SsjjFNExitListener()
               {
                   @Override
                   public void onCompleted()
                   {
                       log("SDK释放完资源，游戏可以退出");
                       MainActivity.this.finish();
                       // Killing the process after finish ends the Unity player and everything
                       // else in this process at once.
                       android.os.Process.killProcess(android.os.Process.myPid());
                   }
               });
           }
       });
   }
   
   /**
    * Chooses between the SDK's own exit dialog, when the SDK reports it supported, and a local
    * two-button AlertDialog. Both paths end in releaseSDKAndExitApp on confirm, and cancelling
    * leaves the game running.
    */
   public void showExitDialog()
   {
       runOnUiThread(new Runnable()
       {
           @Override
           public void run()
           {
               if (isSurportFunc(SsjjFNTag.FUNC_showPlatformExitDialog))
               {
                   SsjjFNSDK.getInstance().showPlatformExitDialog(new SsjjFNExitDialogListener()
                   {
                       @Override
                       public void onExit()
                       {
                           releaseSDKAndExitApp();
                       }

                       @Override
                       public void onCancel()
                       {

                       }
                   });
               }
               else
               {
                   // The dialog is built on Unity's current activity. This code runs on the UI
                   // thread, as AlertDialog requires.
                   AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
                   builder.setMessage("确定退出吗？");
                   builder.setPositiveButton("退出", new DialogInterface.OnClickListener()
                   {
                       @Override
                       public void onClick(DialogInterface dialog, int which)
                       {
                           // Dismissed before releasing, so the dialog is gone before the SDK exit
                           // and process kill begin.
                           dialog.dismiss();
                           releaseSDKAndExitApp();
                       }
                   });
                   builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
                   {
                       @Override
                       public void onClick(DialogInterface dialog, int which)
                       {
                           dialog.dismiss();
                       }
                   });
                   builder.show();
               }
           }
       });
   }

   /***********************************FNSDKUpdate_Begin*************************************************/
   public void checkUpdate()
   {
       // Outcomes go to mSsjjFNUpdateListener. Of its callbacks, only onNotNewVersion reaches
       // Unity, and onCancelForceUpdate exits the app. All others only log and show a debug toast.
       runOnUiThread(new Runnable()
       {
           @Override
           public void run()
           {
               SsjjFNSDK.getInstance().checkAndUpdateVersion(UnityPlayer.currentActivity, mSsjjFNUpdateListener);
           }
       });
   }


   /**
    * Shared update listener held as a field, so every checkUpdate call reuses the same instance.
    */
   private SsjjFNUpdateListener mSsjjFNUpdateListener = new SsjjFNUpdateListener()
   {


       @Override
       public void onNotSDCard()
       {
           String msg = "未发现SD卡";

           log(msg);
           toast(msg);
       }


       @Override
       public void onNotNewVersion()
       {
           String msg = "未发现新版本";
           // FnSdkNotNewVersion is the only update event sent to Unity, with the fixed message as
           // payload.
           AndroidCallbackUnity.getInstance().Callback("FnSdkNotNewVersion" ,msg);
           log(msg);
           toast(msg);
       }


                   @Override
                   public void onNormalUpdateLoading()
                   {
                       String msg = "普通更新加载中...";
                       log(msg);
                       toast(msg);
                   }


                   @Override
                   public void onNetWorkError()
                   {
                       String msg = "检查更新网络错误";
                       log(msg);
                       toast(msg);
                   }


                   @Override
                   public void onForceUpdateLoading()
                   {
                       String msg = "强制更新加载中...";
                       log(msg);
                       toast(msg);
                   }


                   @Override
                   public void onException(String exception)
                   {
                       String msg = "更新异常";
                       log(msg);
                       toast(msg);
                   }


                   @Override
                   public void onCheckVersionFailure()
         {
            String msg = "检测版本失败";
            log(msg);
            toast(msg);
    }

    @Override
    public void onCancelNormalUpdate()
    {
        String msg = "用户取消普通更新";
        log(msg);
        toast(msg);
    }

    @Override
    public void onCancelForceUpdate()
    {
        String msg = "用户取消强制更新";
        // Cancelling a forced update ends the game. releaseSDKAndExitApp only posts the SDK exit,
        // so the log and toast below still run before the process is killed.
        releaseSDKAndExitApp();// 如果取消了更新，游戏退出
        log(msg);
        toast(msg);
    }
};

/***********************************FNSDKUpdate_END*************************************************/
    
    
    @Override
    protected void onNewIntent(Intent intent)
    {
        // The superclass runs first, then the SDK gets the same intent. The same order is kept in
        // every lifecycle forwarder below.
        super.onNewIntent(intent);
        SsjjFNSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to the SDK, which needs results from screens it launched,
        // such as pay or login pages.
        SsjjFNSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	// Forwarded so the SDK can track the activity start alongside Unity's own handling in the
    	// superclass.
    	SsjjFNSDK.getInstance().onStart();
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // The SDK learns of resume after the Unity player has resumed in the superclass.
        SsjjFNSDK.getInstance().onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stop is forwarded after the superclass, matching the other lifecycle hooks.
        SsjjFNSDK.getInstance().onStop();
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
        // Restart is forwarded to the SDK, completing the start, resume, pause, stop and restart
        // set.
        SsjjFNSDK.getInstance().onRestart();
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        // Pause is forwarded after the superclass has paused the Unity player.
        SsjjFNSDK.getInstance().onPause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // SDK teardown runs after the superclass destroy. releaseSDKAndExitApp is the separate
        // path that kills the process.
        SsjjFNSDK.getInstance().onDestroy();
    }
    
    /**
     * Reports the login finish with the given uid to the SDK. Like the other log* methods, it
     * sends nothing back to Unity.
     */
    public void logLoginFinish( final String uid )
    {
    	runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
            	SsjjFNSDK.getInstance().logLoginFinish( uid );
            }
        });
    }
    
    /**
     * Forwards the server-selection event with the three strings unchanged, in the order the SDK
     * method takes them.
     */
    public void logSelectServer( final String roleLevel, final String userName, final String serverId )
    {
    	runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
            	SsjjFNSDK.getInstance().logSelectServer( roleLevel,userName,serverId );
            }
        });
    }
    
    /**
     * Forwards role creation to the SDK with the values unchanged. No return value or callback
     * comes back.
     */
    public void logCreateRole( final String roleId, final String roleName, final String serverId, final String serverName )
    {
    	runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
            	SsjjFNSDK.getInstance().logCreateRole( roleId,roleName,serverId,serverName );
            }
        });
    }
    
    /**
     * Reports entering the game with role and server details, passed through on the UI thread.
     */
    public void logEnterGame(final String roleId, final String roleName, final String roleLevel, final String serverId,
    		final String serverName )
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                SsjjFNSDK.getInstance().logEnterGame(roleId, roleName, roleLevel, serverId, serverName);
                
            }
        });
    }
    
    /**
     * Reports a role level change for the given server. The level is passed as the string
     * received.
     */
    public void logRoleLevel( final String roleLevel, final String serverId )
    {
    	runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
            	SsjjFNSDK.getInstance().logRoleLevel( roleLevel,serverId );
            }
        });
    }
    
    
    /*****************************************360奇虎************************************************************************************************************************************/
    //360实名注册接口
    public void qihooRegRealName() {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // When the SDK reports this API unsupported, the call does nothing and Unity gets
                // no signal.
                if (SsjjFNSpecial.getInstance().isSurportApi( SsjjFNTag.API_qihooRegRealName) )
                {
                    SsjjFNSpecial.getInstance()
                            .qihooRegRealName(UnityPlayer.currentActivity, new SsjjFNSpecialAdapter.QihooRegRealNameListener()
                            {
                                @Override
                                public void onCompleted(String value) {
                                }
                            });
                }
            }
        });
    }
  
    
    //360查询防沉迷
    public void qihooQueryAntiAddiction() {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // As above, the query runs only when the SDK lists the API as supported.
                if (SsjjFNSpecial.getInstance().isSurportApi( SsjjFNTag.API_qihooQueryAntiAddiction) ) 
                {
                    SsjjFNSpecial.getInstance()
                            .qihooQueryAntiAddiction(UnityPlayer.currentActivity, new SsjjFNSpecialAdapter.QihooQueryAntiAddictionListener()
                            {
                                @Override
                                public void onCompleted( String value )
                                {
                                    if( "0".equals( value ))
                                    {
                                    }
                                    else if( "1".equals( value ))
                                    {
                                    }
                                    else if( "2".equals( value ))
                                    {
                                    }
                                }
                            } );
                }
            }
        } );
    }
    
    /*****************************************UC************************************************************************************************************************************/

    //UC VIP页接口
    public void ucShowVipPage()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Shows the VIP page only if the SDK supports it, and otherwise returns silently.
                if (SsjjFNSpecial.getInstance().isSurportApi( SsjjFNTag.API_ucShowVipPage ))
                {
                    SsjjFNSpecial.getInstance().ucShowVipPage(UnityPlayer.currentActivity,
                            new SsjjFNSpecialAdapter.UCShowVipPageListener()
                            {
                                @Override
                                public void onExitPage() {
                                }
          
                                @Override
                                public void onFailed() {
                                }
                            } );
                }
            }
        } );
    }
    
    /*****************************************Momo************************************************************************************************************************************/

    //获取好友列表
    public void momoGetFriendList() {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The support check guards both the progress dialog and the request, so an
                // unsupported API shows nothing at all.
                if (SsjjFNSpecial.getInstance().isSurportApi( SsjjFNTag.API_momoGetFriendList )) 
                {
                    // Indeterminate and not cancelable (the last two arguments), so only the
                    // listener's callbacks dismiss it. Each outcome below must call dismiss.
                    final ProgressDialog dialog = ProgressDialog.show( UnityPlayer.currentActivity, "朋友信息", "正在获取朋友信息，请稍后...", true, false );
                    int authType = 0;
                    SsjjFNSpecial.getInstance().momoGetFriendList( authType,new SsjjFNSpecialAdapter.MomoFriendListListener() {

                        @Override
                        public void onFriendListSuccess(ArrayList<SsjjFNSpecialAdapter.MomoUserInfo> friendList) {
                            // Builds one name per line. Friends A and B give "A\nB\n", and an
                            // empty list gives an empty message.
                            StringBuffer sb = new StringBuffer();
                            for (SsjjFNSpecialAdapter.MomoUserInfo info : friendList) {
                                sb.append(info.name).append("\n");
                            }
                            new AlertDialog.Builder(UnityPlayer.currentActivity)
                                    .setTitle("朋友资料")
                                    .setMessage(sb.toString())
                                    .show();
                            dialog.dismiss();
                        }

                        @Override
                        public void onFriendListFailed() {
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }
    
  //获取自己信息
    public void momoGetUserInfo() {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if ( SsjjFNSpecial.getInstance().isSurportApi( SsjjFNTag.API_momoGetUserInfo ) ) 
                {
                    // Same non-cancelable progress dialog, dismissed in both the success and
                    // failure callbacks.
                    final ProgressDialog dialog = ProgressDialog.show( UnityPlayer.currentActivity, "信息", "正在获取信息，请稍后...", true, false );
                    SsjjFNSpecial.getInstance().momoGetUserInfo( new SsjjFNSpecialAdapter.MomoGetUserInfoListener() {

                        @Override
                        public void onGetInfoSuccess(SsjjFNSpecialAdapter.MomoUserInfo userInfo) {
                            // The whole user info object's toString is shown as the dialog text.
                            new AlertDialog.Builder(UnityPlayer.currentActivity)
                                    .setTitle("个人资料")
                                    .setMessage(userInfo.toString())
                                    .show();
                            dialog.dismiss();
                        }

                        @Override
                        public void onGetInfoFailed() {
                            // These toasts call Toast directly, so unlike toast() they appear even
                            // when debug is off.
                            Toast.makeText(UnityPlayer.currentActivity, "获取用户信息失败", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }
    
  //获取他人信息
    public void momoGetUserInfo( final String otherUserId ) {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (SsjjFNSpecial.getInstance().isSurportApi( SsjjFNTag.API_momoGetUserInfo ) )
                {

                    // A null id shows a hint and sends no request. Any non-null id, even an empty
                    // one, goes to the SDK.
                    if ( otherUserId == null )
                        Toast.makeText(UnityPlayer.currentActivity, "请先获取好友列表资料。", Toast.LENGTH_SHORT).show();
                    else
                    {
                        final ProgressDialog dialog = ProgressDialog.show( UnityPlayer.currentActivity, "信息", "正在获取信息，请稍后...", true, false );
                        // Same flow as the no-argument version, but it asks for another user's
                        // info by id.
                        SsjjFNSpecial.getInstance().momoGetUserInfo( otherUserId,new SsjjFNSpecialAdapter.MomoGetUserInfoListener()
                        {

                            @Override
                            public void onGetInfoSuccess(SsjjFNSpecialAdapter.MomoUserInfo userInfo) {
                                new AlertDialog.Builder(UnityPlayer.currentActivity)
                                        .setTitle("他人资料")
                                        .setMessage(userInfo.toString())
                                        .show();
                                dialog.dismiss();
                            }

                            @Override
                            public void onGetInfoFailed() {
                                Toast.makeText(UnityPlayer.currentActivity, "获取用户信息失败", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        });
                    }
                }
            }
        });
    }
    
  //陌陌分享到微信、微博、QQ
    public void momoGetShareWithUiItent() {
        runOnUiThread(new Runnable()
        {
            @Override
            @SuppressLint( "SdCardPath" )
            public void run()
            {
                if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoGetShareWithUiItent) ) 
                {

                    // Every share outcome below shows a direct toast, not toast(), and dismisses
                    // this dialog, so the dialog cannot be left open.
                    final ProgressDialog dialog = ProgressDialog.show( UnityPlayer.currentActivity, "分享", "正在分享，请稍后...",true,false);
                    int type = 2;
                    String content = "分享内容";
                    String imageUrl = "/mnt/sdcard/test.png";
                    String callbackId = "U678";
                    // The share uses fixed type, content, image path and callback id values from
                    // this method. Nothing from Unity is passed in.
                    SsjjFNSpecial.getInstance().momoGetShareWithUiItent( UnityPlayer.currentActivity,type, content,imageUrl,callbackId,new SsjjFNSpecialAdapter.MomoShareListener()
                    {
                        @Override
                        public void onShareSuccess() {
                            Toast.makeText(UnityPlayer.currentActivity, "分享成功", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }

                        @Override
                        public void onShareFailed() {
                            Toast.makeText(UnityPlayer.currentActivity, "分享失败", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }

                        @Override
                        public void onShareCancel() {
                            Toast.makeText(UnityPlayer.currentActivity, "分享取消", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }
    
  //陌陌分享到朋友圈
    public void momoShareToFeed() {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (SsjjFNSpecial.getInstance().isSurportApi( SsjjFNTag.API_momoShareToFeed) ) 
                {
                    // Shares fixed content with a null image file and a fixed callback id. Each of
                    // the three outcomes dismisses the dialog.
                    final ProgressDialog dialog = ProgressDialog.show(UnityPlayer.currentActivity, "分享到留言板", "正在分享，请稍后...", true, false);
                    String content = "分享内容";
                    File imageFile = null;
                    String callbackId = "U678";
                    SsjjFNSpecial.getInstance().momoShareToFeed( UnityPlayer.currentActivity, content,imageFile,callbackId,new SsjjFNSpecialAdapter.MomoShareListener()
                    {
                        @Override
                        public void onShareSuccess() {
                            Toast.makeText(UnityPlayer.currentActivity, "分享成功", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }

                        @Override
                        public void onShareFailed() {
                            Toast.makeText(UnityPlayer.currentActivity, "分享失败", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }

                        @Override
                        public void onShareCancel() {
                            Toast.makeText(UnityPlayer.currentActivity, "分享取消", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }
    
  //陌陌分享给好友
    public void momoShareToFriend() {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if ( SsjjFNSpecial.getInstance().isSurportApi( SsjjFNTag.API_momoShareToFriend ) )
                {
                    final ProgressDialog dialog = ProgressDialog.show( UnityPlayer.currentActivity, "分享到好友", "正在分享，请稍后...", true, false );
                    String friendId = ""; //需要分享的好友ID
                    String content = "分享内容";
                    String callbackId = "U678";
                    // The friend id passed here is the local constant above, not a value supplied
                    // by the caller.
                    SsjjFNSpecial.getInstance().momoShareToFriend( UnityPlayer.currentActivity, friendId,content,callbackId, new SsjjFNSpecialAdapter.MomoShareListener() {
                        @Override
                        public void onShareSuccess() {
                            Toast.makeText(UnityPlayer.currentActivity, "分享成功", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }

                        @Override
                        public void onShareFailed() {
                            Toast.makeText(UnityPlayer.currentActivity, "分享失败", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }

                        @Override
                        public void onShareCancel() {
                            Toast.makeText(UnityPlayer.currentActivity, "分享取消", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }
    
  //在指定位置显示陌陌头像入口
    public void momoShowUserCenterLogo() {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if ( SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoShowUserCenterLogo) )
                {
                    int position = 2; // 位置 0：左上 1：右上 2：左下 3：右下
                    // Shows the entry at the position chosen by the constant above, on Unity's
                    // current activity.
                    SsjjFNSpecial.getInstance().momoShowUserCenterLogo( UnityPlayer.currentActivity, position );
                }
            }
        });
    }
    
  //影藏陌陌头像入口
    public void momoHideUserCenterLogo() {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if ( SsjjFNSpecial.getInstance().isSurportApi( SsjjFNTag.API_momoHideUserCenterLogo ) )
                {
                    // Forwarded only when the SDK lists the hide API as supported.
                    SsjjFNSpecial.getInstance().momoHideUserCenterLogo( UnityPlayer.currentActivity );
                }
            }
        });
    }
    
  //显示陌陌中心
    public void momoShowUserCenter() {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if ( SsjjFNSpecial.getInstance().isSurportApi( SsjjFNTag.API_momoShowUserCenter ) )
                {
                    // Opens the center view only when the SDK reports the API supported.
                    SsjjFNSpecial.getInstance().momoShowUserCenter( UnityPlayer.currentActivity );
                }
            }
        });
    }
    
  //陌陌玩家反馈，用于处理玩家和服务器交换机制的投诉和反馈，如物品兑换、流程异常、账号安全等玩家问题。
    public void momoFeedback() {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
               if ( SsjjFNSpecial.getInstance().isSurportApi( SsjjFNTag.API_momoFeedback ) )
               {
                   // Opens the feedback screen on the current activity when the API is supported.
                   SsjjFNSpecial.getInstance().momoFeedback( UnityPlayer.currentActivity );
               }
            }
        });
    }
    //判断是否支持某个功能方法的接口方法
    private boolean isSurportFunc(String funcName)
    {
        // Used by showExitDialog. The other bridge methods call the SDK without checking support
        // first.
        return SsjjFNSDK.getInstance().isSurportFunc(funcName);
    }
    
    //导出支持List到Unity项目中
    public void initSupportFuncCallBackUnity()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Fixed list of eight tags whose support is reported to Unity. Adding a tag means
                // resizing the array, since the loop below relies on funcs.length.
                String[] funcs = new String[8];
                funcs[0] = SsjjFNTag.FUNC_hideFloatBar;
                funcs[1] = SsjjFNTag.FUNC_logout;
                funcs[2] = SsjjFNTag.FUNC_showBBS;
                funcs[3] = SsjjFNTag.FUNC_showFloatBar;
                funcs[4] = SsjjFNTag.FUNC_showGameCenter;
                funcs[5] = SsjjFNTag.FUNC_showPlatformExitDialog;
                funcs[6] = SsjjFNTag.FUNC_showUserCenter;
                funcs[7] = SsjjFNTag.FUNC_switchUser;

                String msg;

                msg="";
                // Every tag except the last gets a trailing Separator, and the last is appended
                // without one, so the message has no trailing separator. For two tags where only A
                // is supported: "A" sep "true" sep "B" sep "false".
                for(int i=0;i<funcs.length-1;++i)
                {
                    boolean result=SsjjFNSDK.getInstance().isSurportFunc(funcs[i]);
                    if(result)
                    {
                        msg+=funcs[i]+Separator+"true"+Separator;
                    }
                    else
                    {
                        msg+=funcs[i]+Separator+"false"+Separator;
                    }

                }
                boolean result=SsjjFNSDK.getInstance().isSurportFunc(funcs[funcs.length-1]);
                if(result)
                {
                    msg+=funcs[funcs.length-1]+Separator+"true";
                }
                else
                {
                    msg+=funcs[funcs.length-1]+Separator+"false";
                }


                // Eight tags give 16 fields joined by 15 separators, alternating a tag name and
                // "true" or "false". The event name is spelled as the Unity side expects.
                AndroidCallbackUnity.getInstance().Callback("FnSdkInitSupprotFunction",msg);
                log(msg);
            }
        });
    }
    /*****************************************Tools************************************************************************************************************************************/
    private void log(String msg) {
        // A null message is logged as the text "null" instead of throwing.
        msg = msg == null ? "null" : msg;

        // Every line keeps the prefix in logcat. "a\nb" is logged as "fnsdk: [demo]: a\nfnsdk:
        // [demo]: b".
        msg = msg.replace("\n", "\n" + "fnsdk" + ": [demo]: ");
        Log.i(TAG, "fnsdk" + ": [demo]: " + msg);
    }

    private void toast(final String msg) {
        // The Thread is never started and is only used as the Runnable that runOnUiThread
        // executes.
        runOnUiThread(new Thread() {

            @Override
            public void run() {
                // mIsDebug is read when the Runnable runs, so a setDebug call in between decides
                // whether the toast shows.
                if (mIsDebug) {
                    Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setMsgText(final String msg) {
        runOnUiThread(new Thread() {

            @Override
            public void run() {
            }
        });
    }

    private String getCurMsg() {
        return "";
    }

    private void testVerifyLogin(final SsjjFNUser user) {
        // Posts to the UI thread because AsyncTask must be created and executed there, while login
        // callbacks may arrive on other threads.
        runOnUiThread(new Thread() {

            @Override
            public void run() {
                verifyLogin(user);
            }
        });
    }




    private void verifyLogin(final SsjjFNUser user) {
        new AsyncTask<String, String, String>() {

            @Override
            protected String doInBackground(String... params) {
                // Builds a GET URL on the SDK's server base URL. The name, uid and ext values are
                // URL-encoded, so spaces or ampersands in them cannot break the query.
                String url = com.lanvelor.fnsdk.core.SsjjFNUtility.sServerUrl + "api/login.php";
                url += "?";
                url += "name=" + URLEncoder.encode(user.name);
                url += "&uid=" + URLEncoder.encode(user.uid);
                url += "&ext=" + URLEncoder.encode(user.ext);


                log("ext = " + user.ext);

                log(url);

                String ret = "";
                // A new client is created per call. The finally block shuts its connection manager
                // down whether the request succeeded or threw.
                HttpClient httpclient = new DefaultHttpClient();

                try {
                    HttpGet httpGet = new HttpGet(url);

                    HttpResponse httpResponse = httpclient.execute(httpGet);

                    // Only an HTTP 200 body is kept. Any other status, or an exception, leaves ret
                    // empty, which onPostExecute treats as a failed check.
                    if (httpResponse.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
                        ret = EntityUtils.toString(httpResponse.getEntity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    httpclient.getConnectionManager().shutdown();
                }

                return ret;
            }

            @Override
            protected void onPostExecute(String result) {
                log("" + result);
                boolean isLoginOk = false;
                String msg = "";
                // A null or whitespace-only body skips parsing, so the failure text is built with
                // an empty msg.
                if (result != null && result.trim().length() > 0) {
                    JSONObject json;
                    try {
                        json = new JSONObject(result);
                        int code = json.getInt("code");
                        // Only code 1 counts as success. The "content" field is itself a JSON
                        // string and is parsed a second time:
                        // {"code":1,"content":"{\"uid\":\"7\",\"name\":\"A\"}"} sets mUid to "7".
                        if (code == 1) {
                            JSONObject content = new JSONObject(json.getString("content"));
                            String uid = content.getString("uid");
                            // A verified uid from the server overwrites the one stored from the
                            // SDK login.
                            mUid = uid;
                            String name = content.getString("name");

                            msg = "\nname = " + name;
                            msg += "\nuid = " + uid;

                            isLoginOk = true;
                        } else {
                            // Any other code yields, for example, "code = 0\n" followed by the
                            // server's msg field.
                            msg = "code = " + code + "\n" + json.getString("msg");
                        }
                    } catch (JSONException e) {
                        // A parse error or a missing key leaves isLoginOk false, and msg holds
                        // whatever was set before the error.
                        e.printStackTrace();
                    }
                }
                String text;
                if (isLoginOk) {
                    text = getCurMsg() + "\n\n登录验证成功！\n" + msg;
                } else {
                    text = getCurMsg() + "\n\n登录验证失败！\n" + msg;
                }

                setMsgText(text);
                log(msg);
            }
        }.execute();
    }


    // 开启服务
    private void startNotificationService() {
        // Schedules a one-shot alarm 2 seconds (2 * 1000 ms) from now that starts
        // NotificationService. RTC_WAKEUP wakes the device if it is asleep.
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, NotificationService.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every onCreate.
        // Setting an alarm with it replaces any pending one, so no extra alarms build up.
        PendingIntent sender = PendingIntent.getService(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 2 * 1000, sender);
    }
    
    
    
    
    
    
    /**
     * Returns "product|model|release|simCode simName|netType netExtra|", always ending with "|".
     * With no active network, that field is empty but its "|" stays, e.g. "p|m|r|c n||".
     */
    private String GetDeviceInfo()
    {


       String deviceInfo = "";

       deviceInfo=""+Build.PRODUCT +"|"+ Build.MODEL + "|"+Build.VERSION.RELEASE + "|";

       TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
       deviceInfo+=telephonyManager.getSimOperator() + " "+telephonyManager.getSimOperatorName()+"|";
	   
	   ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
       NetworkInfo networkInfo=connectivityManager.getActiveNetworkInfo();

       // networkInfo is null when there is no active connection, which this check handles. A
       // non-null network with no extra info appends the text "null".
       deviceInfo+=(networkInfo == null ? "" : networkInfo.getTypeName()+" "+networkInfo.getExtraInfo()) + "|";

       return deviceInfo;

    }


    /**
     * Delegates to the helper created in onCreate. The recording lifecycle itself lives in
     * VoiceHelper.
     */
    public void startRecord() {
        voiceHelper.startRecord();
    }

    /**
     * Stops the recording started by startRecord through the same helper instance.
     */
    public void stopRecord() {
        voiceHelper.stopRecord();
    }

    /**
     * Plays the audio file at the given path through the same VoiceHelper.
     */
    public void playAudio(String path) {
        voiceHelper.playAudio(path);
    }


}
