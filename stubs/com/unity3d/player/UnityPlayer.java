// Stand-in for the Unity engine's UnityPlayer (the engine cannot be had here).
// It keeps the current activity and records each message that Unity's C# side would receive.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    public static Activity currentActivity;

    /** Every message sent to Unity, as "object|method|argument", in order. */
    public static final List<String> messages = new ArrayList<String>();

    public static void UnitySendMessage(String gameObject, String method, String arg) {
        String message = gameObject + "|" + method + "|" + arg;
        Log.i("UnityPlayer", "UnitySendMessage " + message);
        synchronized (messages) {
            messages.add(message);
        }
    }
}
