/*
 * Wraps a service the same way SdkHandleService does, but it delegates to a DownloadService kept
 * in a static field. Unlike that class it forwards onBind to the delegate, does no action
 * dispatch, and does not kill the process on destroy. Intents still need the from extra "base" to
 * reach the delegate.
 */
package com.welvaren.sdk.base;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import com.welvaren.sdk.DebugLog;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.handle.ServiceHandle;
import com.welvaren.sdk.base.handle.ServiceHandleV2;
import com.welvaren.sdk.base.update.DownloadService;

public class SdkHandleServiceV2 extends ServiceHandleV2 {
    private static final String TAG = SdkHandleServiceV2.class.getSimpleName();
    private ServiceHandle baseHandle = null;
    /**
     * Static, so it is shared by every instance and lives from the first onCreate until onDestroy.
     */
    private static DownloadService serviceDelegate = null;

    public SdkHandleServiceV2(Service service) {
        super(service);
        DebugLog.log(TAG, WelvarenSDK.SDK_VERSION + ", SdkHandleService()");
    }

    @Override
    public IBinder onBind(Intent intent) {
        DebugLog.log(TAG, WelvarenSDK.SDK_VERSION + ", onBind, " + intent);
        // A bind before onCreate or after onDestroy returns null, so the client gets no binder.
        return serviceDelegate != null ? serviceDelegate.onBind(intent) : null;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public void onCreate() {
        DebugLog.log(TAG, WelvarenSDK.SDK_VERSION + ", onCreate");
        if(serviceDelegate == null){
            serviceDelegate = new DownloadService(getService());
        }
        // onCreate is forwarded even when an existing delegate is reused.
        serviceDelegate.onCreate();
    }

    @Override
    public void onDestroy() {
        DebugLog.log(TAG, WelvarenSDK.SDK_VERSION + ", onDestroy");
        if(serviceDelegate != null){
            serviceDelegate.onDestroy();
            // The process is not killed here, so it can keep running after this service is
            // destroyed.
            serviceDelegate = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.log(TAG, WelvarenSDK.SDK_VERSION + ", onStartCommand, intent = " + intent);
        if(intent != null){
            String from = intent.getStringExtra("_ssjj_from_");
            // A null or different from value returns 0 without reaching the delegate. A null
            // intent skips this check entirely and also returns 0.
            if(!"base".equalsIgnoreCase(from)){
                // 不是平台发来的消息，不处理
                DebugLog.log(TAG, "not base");
                return 0;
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
     * Public so that code outside the handler can stop the wrapped service.
     */
    public void stopSelf(){
        DebugLog.log(TAG, WelvarenSDK.SDK_VERSION + ", stop self");
        getService().stopSelf();
    }

}
