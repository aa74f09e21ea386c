/*
 * Bridges a Unity game to the Welvaren login, payment and logging SDK. Unity first calls init()
 * with a game object name, fills the Config fields (above all Config.callType), then calls
 * callActivity(). That call moves onto the UI thread and reaches openActivity(), which picks one
 * SDK call by comparing callType against the Config constants. Login results come back to Unity
 * through UnitySendMessage on the stored object name. The static ins and tagName, plus the static
 * Config fields, are the state shared between Unity and this activity, so onCreate() must have run
 * before any call from Unity.
 */
package com.galnonix.sy4399;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.welvaren.net.DialogError;
import com.welvaren.net.Plugin;
import com.welvaren.net.Welvaren;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenException;
import com.welvaren.net.WelvarenPluginListener;
import com.welvaren.net.WelvarenVersionUpdateListener;
import com.unity3d.player.UnityPlayer;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class MainActivity extends com.unity3d.player.UnityPlayerNativeActivity {
	private static final String TAG = MainActivity.class.getSimpleName();
	private static String tagName = "";
	/**
	 * Static handle used by openActivity() and callActivity(); it stays null until onCreate()
	 * assigns it.
	 */
	public static MainActivity ins;
	//@official Welvaren   第3步实现SsjjsyDialog的lister，分别处理onComplete、onError和onCancel，抛出异常onWelvarenException的情形
    private WelvarenDialogListener listener = new WelvarenDialogListener() {
 
 		// Copies the login fields into Config before notifying Unity, so the game can read them as
 		// soon as it gets the authorizeComplete message.
 		@Override
 		public void onComplete(Bundle values) {
 			//以下几行是登陆成功后取出自己需要的几个返回参数，便于游戏使用，更多参数查看相关文档即可
 			Config.username = values.getString("username");
 			Config.timestamp = values.getString("timestamp");
 			Config.signStr   = values.getString("signStr");		
 			Config.suid = values.getString("suid");
 			Config.targetServerId = values.getString("targetServerId");
 			Config.comeFrom = values.getString("comeFrom");
 			Config.verifyToken = values.getString("verifyToken");
 			Toast.makeText(getApplicationContext(), "登录成功！", Toast.LENGTH_SHORT).show();
 			callActivityBack(Config.authorizeComplete);
 		}
 
 		@Override
 		public void onError(DialogError e) {
 			Toast.makeText(getApplicationContext(), "Auth errors : " + e.getMessage(), Toast.LENGTH_LONG).show();
 			callActivityBack(Config.authorizeError);
 		}
 
 		@Override
 		public void onCancel() {
 			Toast.makeText(getApplicationContext(), "Auth cancel", Toast.LENGTH_LONG).show();
 			callActivityBack(Config.authorizeCancel);
 		}
 
 		@Override
 		public void onWelvarenException(WelvarenException e) {
 			Toast.makeText(getApplicationContext(), "Auth exceptions : " + e.getMessage(), Toast.LENGTH_LONG).show();
 			callActivityBack(Config.authorizeWelvarenException);
 		}
    };
    
    
    @Override  
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before the SDK is set up so that any later Unity call finds a live activity.
		ins = this;
		startNotificationService();
		// Cached once per creation; it holds "null" if the package lookup fails.
		Config.versionName = getVersionName();
		//@official Welvaren  第1步初始化Ssjjsy SDK，获取client_id和Client_key,据此实现init()方法
		Welvaren.init(MainActivity.this, Config.CLIENT_ID, Config.CLIENT_KEY); 
	} 
	
	public void init(String gameObjectName){
		tagName = gameObjectName;
	}
		
	/**
	 * Goes through ins rather than this, and runs on the UI thread because openActivity() shows
	 * Toasts and SDK dialogs.
	 */
	public void callActivity() {  
        ins.runOnUiThread(new Runnable() {  
            public void run() { 
            	ins.openActivity();
            }  
		});
	}
		
	/**
	 * Delivers the outcome to the Unity method CallActivityBack on the object registered through
	 * init(), so init() must come first.
	 */
	private void callActivityBack(String callType) {  
    	UnityPlayer.UnitySendMessage(tagName, "CallActivityBack", callType); 
	}
	
    /**
     * Joins the extra arguments with ", ", so showLog("a", "b", "c") sends "a, b, c" to the Unity
     * method ShowLog.
     */
    private void showLog(String msg,String...args) {    
    	for(int i=0;i<args.length;i++) {
    		msg += ", " + args[i];
    	}   
    	UnityPlayer.UnitySendMessage(tagName, "ShowLog", msg);
	}
    
       
    //@official Welvaren   根据 Config.callType 调用对应的 SDK 接口
	public static void openActivity(){
		// A callType that matches none of the branches does nothing, and a null callType throws a
		// NullPointerException on equals.
		String callType = Config.callType;
		if(callType.equals(Config.authorize)) {			
			if (!Welvaren.getInstance().isLogin()) {
				Welvaren.getInstance().authorize(ins, ins.listener);
			} else {
				Toast.makeText(ins.getApplicationContext(), "您已登录！", Toast.LENGTH_SHORT).show();
			}
		}
			
		//@official Welvaren   第9步，支付,首先判断用户是否登陆，再以金额0调用Ssjjsy.getInstance().pay()
		else if(callType.equals(Config.pay)) {	
			if (!Welvaren.getInstance().isLogin()) {
				Toast.makeText(ins.getApplicationContext(), "请先登录！",  
	                    Toast.LENGTH_SHORT).show();				
			} else {	
				// The server id is pushed to the SDK before every pay call, so Config.serverId
				// must be set by then.
				String serverId = Config.serverId;
		        Welvaren.getInstance().setServerId(serverId);				
				Welvaren.getInstance().pay(ins, 0, Config.payInfo, ins.payListener);
			}
		}
		//@official Welvaren   定额支付,金额至少为1,首先判断用户是否登陆，再以该金额调用Ssjjsy.getInstance().pay()
		else if(callType.equals(Config.payQuota)) {
			int money = Config.payQuotaMoney;
			// The amount is checked before the login state, so an amount of 0 shows the
			// minimum-amount message even when nobody is logged in.
			if (money < 1) {
				Toast.makeText(ins.getApplicationContext(), "定额支付最小金额是 1", Toast.LENGTH_SHORT).show();
			} else if (!Welvaren.getInstance().isLogin()) {
				Toast.makeText(ins.getApplicationContext(), "请先登录！", Toast.LENGTH_SHORT).show();
			} else {
				String serverId = Config.serverId;
		        Welvaren.getInstance().setServerId(serverId);				
				Welvaren.getInstance().pay(ins, money, Config.payInfo, ins.payListener);
			}
		}
		//@official Welvaren   第10步，版本检测更新
		else if(callType.equals(Config.versionUpdate)) {   
    		//此处versionUpdateListener为实现的接口SsjjsyVersionUpdateListener的回调实例，在Ssjjsy框架中进行版本更新工作   
    		Welvaren.getInstance().versionUpdate(ins, ins.versionUpdateListener);
    	}
		  //@official Welvaren  第11步，清理本地SDK数据
    	else if(callType.equals(Config.cleanLocalData)) {
            Welvaren.getInstance().cleanLocalData(ins);   	
    	}
		//@official Welvaren   第12步，登陆某个游戏服务器的日志记录
    	else if(callType.equals(Config.loginServerLog)) {
            String serverId = Config.serverId;
            Welvaren.getInstance().setServerId(serverId);
            Welvaren.getInstance().loginServerLog(ins);
    	}  
    	else if(callType.equals(Config.activityOpenLog)) {
    		Welvaren.getInstance().activityOpenLog(ins);
    	} 
    	else if(callType.equals(Config.activityBeforeLoginLog)) {
    		Welvaren.getInstance().activityBeforeLoginLog(ins);
    	} 
    	else if(callType.equals(Config.createRoleLog)) {
            Welvaren.getInstance().createRoleLog(ins, Config.creatRoleName);
    	} 
    	else if(callType.equals(Config.roleLevelLog)) {
            // The role level is turned into a string by concatenation, because the SDK call takes
            // text.
            Welvaren.getInstance().roleLevelLog(ins, Config.roleLevel + "");
    	} 
    	else if(callType.equals(Config.showSdk)) {	
    		String serverId = Config.serverId;
            Welvaren.getInstance().setServerId(serverId);
    		// Only registers a listener here; the plugin appears later, when the SDK reports
    		// success.
    		ins.showSdk();
    	} 
    	else if(callType.equals(Config.exitApp)) {	
    		Welvaren.getInstance().exitApp(ins);
    	} 
	}
	
	/**
	 * 获取游戏发布版本号
	 * @return 版本名，获取失败时为"null"
	 */
	private String getVersionName(){
		//第一步创建包管理对象
	     PackageManager manager = this.getPackageManager();
	     String appVersion = "null"; 
	     try {
			PackageInfo packInfo = manager.getPackageInfo(this.getPackageName(),0);
			appVersion = packInfo.versionName; //获取版本名
		} catch (PackageManager.NameNotFoundException e) {
			
			e.printStackTrace();
		}	
		return appVersion;
	}

	//@official Welvaren  设置插件侦听器，插件初始化完毕后显示Plugin
	void showSdk() {
		Log.i("", "4399 SDK Demo, showSdk()");
		// Replaces any plugin listener set earlier; the show() call uses this activity as its
		// context.
		Welvaren.getInstance().setPluginListener(new WelvarenPluginListener() {
			@Override
			public void onSuccess() {
				Log.i("", "WelvarenPluginListener.onSuccess()");
				Plugin.getInstance().show(MainActivity.this);
			}
		});
	}
	
	private void test() {
		// The Thread is used only as a Runnable: the view posts it to the UI thread after 3000 ms,
		// and no new thread is started.
		getWindow().getDecorView().postDelayed(new Thread() {
			@Override
			public void run() {
				testShareGame();
			}
		}, 3000); 
	}
	
	/**
	 * 测试 会发送分享游戏系列事件
	 */
	private void testShareGame() {
		Welvaren.getInstance().invokePlugin(this, 1, "shareGame", null);
	}

	//@official Welvaren   请重载父类即Activity的onStart、onResume、onPause及onStop、onDestroy、onRestart.实时生效.
	@Override  
	protected void onStart () {
		// Each lifecycle override calls super first, then forwards the same event to the plugin so
		// that it tracks the activity state.
		super.onStart();
		Log.i(TAG, "onStart()");
		Plugin.getInstance().onStart();
	} 
	
	@Override  
	protected void onResume () {
		super.onResume();
		Log.i(TAG, "onResume()");
		Plugin.getInstance().onResume();
	} 
	
	@Override  
	protected void onRestart () {
		super.onRestart();
		Log.i(TAG, "onRestart()");
		Plugin.getInstance().onRestart();
	}
	
	@Override  
	protected void onPause () {
		super.onPause();
		Log.i(TAG, "onPause()");
		Plugin.getInstance().onPause();
	} 
	
	@Override  
	protected void onStop () {
		super.onStop();
		Log.i(TAG, "onStop()");
		Plugin.getInstance().onStop();
	} 
	
	@Override  
	protected void onDestroy () {
		super.onDestroy();		
		// Unlike the other lifecycle callbacks, this one logs nothing before forwarding.
		Plugin.getInstance().onDestroy();
	} 
	
	
	/*********************************************************
	 *    
	 *   内部类，4399 SDK Demo版本更新侦听器
	 *   
	 **********************************************************/
	class VersionUpdateListener implements WelvarenVersionUpdateListener {

		@Override
		public void onNotNewVersion() {
			Toast.makeText(getApplicationContext(), "已经是最新版本", Toast.LENGTH_LONG).show();			
		}

		@Override
		public void onNotSDCard() {
			Toast.makeText(getApplicationContext(), "没有检查到SD卡", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancelForceUpdate() {
			// The activity is finished first, and the Toast still shows because it uses the
			// application context, not the closing activity.
			MainActivity.this.finish();
			Toast.makeText(getApplicationContext(), "取消强制更新", Toast.LENGTH_LONG).show();
		}

		 //@official Welvaren   取消一般更新后继续进行登录
		@Override
		public void onCancelNormalUpdate() {
			// Cancelling an optional update goes straight on to login with the same listener, so
			// the result still reaches Unity.
			Welvaren.getInstance().authorize(MainActivity.this, listener);
			Toast.makeText(getApplicationContext(), "取消一般更新", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCheckVersionFailure() {
			Toast.makeText(getApplicationContext(), "版本检查失败", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onForceUpdateLoading() {
			Toast.makeText(getApplicationContext(), "强制更新中", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onNormalUpdateLoading() {
			Toast.makeText(getApplicationContext(), "一般更新中", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onNetWorkError() {
			Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onWelvarenException(WelvarenException e) {
			Toast.makeText(getApplicationContext(), "异常", Toast.LENGTH_LONG).show();
		}	
	}
	/**
	 * Created along with the activity, because the inner class needs an outer instance to reach
	 * getApplicationContext().
	 */
	private VersionUpdateListener versionUpdateListener = new VersionUpdateListener();
	
	
	/*********************************************************
	 *    
	 *   内部类，4399 SDK Demo支付回调
	 *   
	 **********************************************************/
	private DialogInterface.OnDismissListener payListener=new DialogInterface.OnDismissListener(){
		// Dismissing the pay dialog does nothing, so neither pay branch sends any CallActivityBack
		// message to Unity.
		public void onDismiss (DialogInterface dialog) {
		}
	};  
	
	private void startNotificationService() {
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(this, NotificationService.class);
		// Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on every creation,
		// so each onCreate() replaces the pending alarm instead of adding a second one.
		PendingIntent sender = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// This is a one-shot alarm on the wall clock that wakes the device and starts the service
		// about 2000 ms from now.
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 2*1000, sender);//延时2秒启动远程通知服务
	}
}
