package com.welvaren.sdk;

public class PackJNI {

    static {
        System.loadLibrary("packjni");
    }
    
    public native int pack(String sdkPath, String apkPath, String tmpDirPath);
}
