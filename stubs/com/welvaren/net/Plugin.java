// Stand-in for the 4399 platform's assistant plug-in (the floating assistant / user centre), a separate
// program of the platform that cannot be had here. Plain stand-in: ready after Welvaren.init, it logs
// each call and keeps the activity it was last shown on, so that a run can see it was shown.
package com.welvaren.net;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class Plugin {
    private static final String TAG = "Plugin";
    private static final Plugin instance = new Plugin();

    boolean ready;
    /** The activity the assistant was last shown on (null: not shown). */
    public Activity shownOn;

    public static Plugin getInstance() {
        return instance;
    }

    public void show(Activity activity) {
        Log.i(TAG, "show " + activity);
        shownOn = activity;
    }

    void invoke(Activity activity, int type, String action, Bundle args) {
        Log.i(TAG, "invoke " + type + " " + action + " " + args);
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onRestart() {
        Log.i(TAG, "onRestart");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        shownOn = null;
    }
}
