package com.galnonix.union;

import com.unity3d.player.UnityPlayer;

/**
 * Sends the game's answers to the Unity object that Unity named with Init.
 */
public class AndroidCallbackUnity {
    private static final AndroidCallbackUnity instance = new AndroidCallbackUnity();
    private String objectName;

    public static AndroidCallbackUnity getInstance() {
        return instance;
    }

    public void Init(String objectName) {
        this.objectName = objectName;
    }

    public void Callback(String name, String msg) {
        UnityPlayer.UnitySendMessage(objectName, name, msg);
    }
}
