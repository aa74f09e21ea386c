/*
 * Routes every broadcast the wrapped receiver gets to two handlers, a push handler and an SDK
 * event handler, both built in the constructor around the same receiver. On the first broadcast in
 * the process a static flag makes PushBroadcaster.saveVersion run once before any routing. A
 * static helper builds intents carrying the extras that the SDK services check, so senders and
 * receivers agree on one format.
 */
package com.welvaren.sdk.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welvaren.sdk.DebugLog;
import com.welvaren.sdk.SdkReceiver;
import com.welvaren.sdk.SdkReceiverHandle;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.handle.ReceiverHandle;
import com.welvaren.sdk.base.push.PushBroadcaster;
import com.welvaren.sdk.base.push.PushReceiverHandle;

/** 消息接收器，用于处理平台发送过来的消息 */
public class SdkHandleReceiver extends ReceiverHandle {
    private static final String TAG = SdkHandleReceiver.class.getSimpleName();
    private ReceiverHandle receiverHandler =null;
    private SdkReceiverHandle eventHandler = null;
    /**
     * Static, so it is shared by all instances in the process: saveVersion runs once per process,
     * not once per receiver object.
     */
    private static boolean initialized = false;
    
    public SdkHandleReceiver(BroadcastReceiver broadcastReceiver) {
        super(broadcastReceiver);
        DebugLog.log(TAG, WelvarenSDK.SDK_VERSION + ", SdkHandleReceiver(" + broadcastReceiver + ")");
        receiverHandler = new PushReceiverHandle(getReceiver());
        eventHandler = new SdkReceiverHandle(getReceiver());
    }
    
    /** 生成一个intent，并设置intent的一些属性名，便于接收 */
    public static Intent newReceiverIntent(Context context, String receiverPackage, String action) {
        Intent intent = new Intent();
        // With no package the intent stays implicit and is matched only by its action; with one it
        // explicitly targets SdkReceiver in that package.
        if(receiverPackage != null && receiverPackage.trim().length() > 0) {
            intent.setClassName(receiverPackage, SdkReceiver.class.getName());
        }
        intent.setAction("com.welvaren.sdk.action.SDK_RECEIVER");
        // SdkHandleService and SdkHandleServiceV2 require "base" in this extra; any other value
        // makes their onStartCommand return without doing anything.
        intent.putExtra("_ssjj_from_", "base");
        intent.putExtra("_ssjj_from_package_", context.getPackageName());
        intent.putExtra("_ssjj_version_", WelvarenSDK.SDK_VERSION);
        // A null or blank action adds no extra, so a service reading it gets null and matches none
        // of its action branches.
        if(action != null && action.trim().length() > 0) {
            intent.putExtra("_ssjj_action_", action);
        }
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(!initialized){
            PushBroadcaster.saveVersion(context);
            initialized = true;
        }
        DebugLog.log(TAG, WelvarenSDK.SDK_VERSION + ", ==================== SdkHandleReceiver.onReceive, " + (intent == null ? "" : intent.getAction()));
        // A null intent is only logged. Otherwise the push handler always sees the intent before
        // the event handler.
        if (intent != null) {
            receiverHandler.onReceive(context, intent);
            eventHandler.onReceive(context, intent);
        }
    }
}
