package com.galnonix.union;

import com.unity3d.player.UnityPlayer;

/**
 * 把结果发给 Unity：发给 Unity 调用 Init 时指定的对象。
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
