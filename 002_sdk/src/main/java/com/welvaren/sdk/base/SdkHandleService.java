/*
 * Handles a service's callbacks by forwarding create, start and destroy to a PushServiceHandle
 * kept in a static field, so one delegate is shared by every instance in the process until
 * onDestroy clears it. onStartCommand accepts only intents whose from extra is "base". It reads
 * the action extra and stops the service at once for "stop" or "stop_older", but still passes the
 * intent to the delegate afterwards. Destroying the service also kills the whole process. Binding
 * is refused, since onBind returns null.
 */
package com.welvaren.sdk.base;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import com.welvaren.sdk.DebugLog;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.handle.ServiceHandle;
import com.welvaren.sdk.base.push.PushServiceHandle;

import java.util.Timer;

/** 该类用于处理android sdk的Service类中的所有回调 */
public class SdkHandleService extends ServiceHandle {
    private static final String TAG = SdkHandleService.class.getSimpleName();
    private ServiceHandle baseHandle = null;
    private static PushServiceHandle serviceDelegate = null;

    public SdkHandleService(Service service) {
        super(service);
        DebugLog.log(TAG, WelvarenSDK.SDK_VERSION + ", SdkHandleService()");
    }

    @Override
    public IBinder onBind(Intent intent) {
        DebugLog.log(TAG, WelvarenSDK.SDK_VERSION + ", onBind, " + intent);
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public void onCreate() {
        DebugLog.log(TAG, WelvarenSDK.SDK_VERSION + ", onCreate");
        // Built lazily, so an onStartCommand that arrives before onCreate finds no delegate and
        // forwards nothing. A second onCreate reuses the existing delegate.
        if(serviceDelegate == null){
            serviceDelegate = new PushServiceHandle(getService());
        }
        serviceDelegate.onCreate();
    }

    /** 延迟指定毫秒后停止服务，不大于0时立即停止 */
    private void stopAfterDelay(int delayMillis) {
        if(delayMillis > 0){
            // A positive delay hands this handler to a StopServiceTask on a new Timer. Every call
            // in this class passes 0, so the immediate branch is the one taken.
            new Timer().schedule(new StopServiceTask(this), delayMillis);
        }else{
            stopSelf();
        }
    }
    @Override
    public void onDestroy() {
        DebugLog.log(TAG, WelvarenSDK.SDK_VERSION + ", onDestroy");
        if(serviceDelegate != null){
            serviceDelegate.onDestroy();
            // Cleared so that the next onCreate builds a fresh delegate instead of reusing a
            // destroyed one.
            serviceDelegate = null;
        }
        // Runs after the delegate is torn down and ends the current process, so all static state
        // here is lost along with it.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.log(TAG, WelvarenSDK.SDK_VERSION + ", onStartCommand, intent = " + intent);
        if(intent != null){
            String from = intent.getStringExtra("_ssjj_from_");
            if(!"base".equalsIgnoreCase(from)){
                // 不是平台发来的消息，不处理
                DebugLog.log(TAG, "not base");
                // Every path returns 0, which is START_STICKY_COMPATIBILITY.
                return 0;
            }
            
            String action = intent.getStringExtra("_ssjj_action_");
            // The checkVersion, init and start branches only log or do nothing. The intent still
            // reaches the delegate after this chain.
            if("checkVersion".equalsIgnoreCase(action)){
                // 检查版本，不做处理
            }else if ("init".equalsIgnoreCase(action)){
                // 初始化，不做处理
            }else if("start".equalsIgnoreCase(action)){
                DebugLog.log(TAG, WelvarenSDK.SDK_VERSION + ", action start");
            }else if ("stop".equalsIgnoreCase(action)){
                // Stopping does not return early here; the delegate still receives this intent
                // after the stop is requested.
                stopAfterDelay(0);
            }else if ("stop_older".equalsIgnoreCase(action)){
                stopAfterDelay(0);
            }
            if (serviceDelegate != null) {
                serviceDelegate.onStartCommand(intent, flags, startId);
            }
            
        }
        return 0;
    }

    @Override
    public void onRebind(Intent intent) {
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return false;
    }

    /** Deprecated */
    @Override
    public void onStart(Intent intent, int startId) {
    }
    
    /**
     * Public so that code outside the handler, such as the delayed stop task, can stop the wrapped
     * service.
     */
    public void stopSelf(){
        DebugLog.log(TAG, WelvarenSDK.SDK_VERSION + ", stop self");
        getService().stopSelf();
    }

}
