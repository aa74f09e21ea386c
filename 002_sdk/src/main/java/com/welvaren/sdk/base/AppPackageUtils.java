/*
 * Static helpers for installed packages and URL-style strings. Icon loading chains three steps:
 * find the installed APK path, read the icon from that archive through PackageManager, then draw
 * the Drawable onto a Bitmap. A null from any step ends the chain with null. Query parsing turns
 * "a=1&b=2" into a Bundle of decoded strings. Scheme-URL parsing reuses it for both the query and
 * the fragment, after rewriting known custom schemes to http so java.net.URL accepts them.
 */
package com.welvaren.sdk.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

/** 应用包相关的工具方法 */
public class AppPackageUtils {
    private final static String TAG = AppPackageUtils.class.getSimpleName();
    
    /** 根据包名生成应用程序的图标bitmap，没有安装或取不到图标时为 null */
    public static Bitmap loadAppIconBitmap(Context context, String packageName, int width, int height){
        String sourceDir = getApkSourceDir(context, packageName);
        // A package that is not installed gives a null source dir, which skips archive parsing
        // entirely.
        Drawable drawable = sourceDir == null ? null : loadArchiveIcon(context, sourceDir);
        return drawable == null ? null : drawableToBitmap(drawable, width, height);
    }
    
    /**
     * 将Drawable转换成Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        // A non-positive size falls back to the drawable's intrinsic size, so (0, 48) on a 96x96
        // icon gives a 96x48 bitmap.
        if(width <= 0 ){
            width = drawable.getIntrinsicWidth();
        }
        if(height <= 0){
            height = drawable.getIntrinsicHeight();
        }
        // Opaque drawables get RGB_565, with 2 bytes per pixel and no alpha; any other opacity
        // gets ARGB_8888 so transparency is kept.
        Bitmap bitmap = Bitmap.createBitmap(
                        width,
                        height,
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Setting bounds to the full bitmap before drawing scales the drawable to fill it, instead
        // of drawing at its previous bounds.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
    

    /** 将url参数解析成名值对，类似 a=1&b=adf&aa=bf */
    public static Bundle parseQueryToBundle(String query){
        // A null or empty query yields an empty Bundle, so callers never receive null.
        Bundle params = new Bundle();
        if (query != null && query.length() > 0){
            // Each pair is split at its first "=" only, so "a=b=c" gives key "a" and value "b=c".
            // A pair with no "=" maps to "". A repeated key keeps its last value.
            String [] values = query.split("&");
            for (int i = 0; i < values.length; i++){
                String [] val = values[i].split("=", 2);
                try {
                    params.putString(URLDecoder.decode(val[0]),
                                     URLDecoder.decode(val.length < 2 ? "" : val[1]));
                } catch (IllegalArgumentException e) {
                    // 含无效的 % 转义，跳过这一项
                }
            }
        }
        return params;
    }
    
    /** 获取安装包的源路径 */
    public static String getApkSourceDir(Context context, String packageName){
        String sourceDir = null;
        try {
            // NameNotFoundException, meaning the package is not installed, leaves sourceDir null
            // for the caller to check.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            sourceDir = applicationInfo.sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return sourceDir;
    }
    
    /** 判断某个activity是否可以直接解析，即是否注册配置在AndroidManifest中 */
    public static boolean canResolveActivity(Context context, String packageName, String activityName){
        Intent intent = new Intent();
        intent.setClassName(packageName, activityName);
        // The intent names an explicit component, so a non-null resolution means the package
        // manager knows that exact activity.
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }

    /** 从安装包文件中加载应用图标 */
    public static  Drawable loadArchiveIcon(Context context, String archiveFilePath) {
        PackageManager pm = context.getPackageManager();
        // Reads package info straight from the APK file; the result is null when the file cannot
        // be parsed as a package.
        PackageInfo info = pm.getPackageArchiveInfo(archiveFilePath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;

            /* 让图标资源从安装包文件中加载 */
            appInfo.sourceDir = archiveFilePath;
            // loadIcon resolves resources from these paths, so both must point at the archive file
            // being read.
            appInfo.publicSourceDir = archiveFilePath;

            try {
                return appInfo.loadIcon(pm);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    
    /** 解析ssjjsy://hahahhaha/?fd=afd&bbbb=aa&cc=cc 这种格式 */
    public static Bundle parseSchemeUrl(String schemeUrl){
        String url = schemeUrl.replace("ssjjsyconnect://", "http://");
        url = url.replace("ssjjsdk://", "http://");
        url = url.replace("welvaren://", "http://");
        
        Bundle params = null;
        try {
            URL uri = new URL(url);
            params = parseQueryToBundle(uri.getQuery());
            // Fragment pairs are merged after query pairs, so a key present in both ends with the
            // fragment's value.
            params.putAll(parseQueryToBundle(uri.getRef()));
        } catch (MalformedURLException e1) {
            // A URL that still cannot be parsed yields an empty Bundle rather than null.
            params = new Bundle();
        }
        return params;
    }

}
