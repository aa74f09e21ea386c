/*
 * Service logic, run through a ServiceDelegate wrapper, that gives each bind request a
 * DownloadBinder for one pair of URL and file path. Binders stay in the tasks map for the life of
 * this object. A later bind for the same pair therefore gets the same binder and whatever state it
 * holds.
 */
package com.welvaren.sdk.base.update;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.welvaren.sdk.base.service.ServiceDelegate;
import com.welvaren.sdk.base.util.Logger;
import com.welvaren.sdk.base.util.StringUtils;
import com.welvaren.xutils.HttpUtils;

import java.util.HashMap;

public class DownloadService extends ServiceDelegate {

    private static String tag = DownloadService.class.getSimpleName();

    private HttpUtils httpClient = new HttpUtils();

    /**
     * Maps each taskKey string to its DownloadBinder, and entries are never removed in this class.
     */
    private HashMap tasks;

    public DownloadService(Service service) {
        super(service);
        tasks = new HashMap();
    }


    String taskKey(String url, String filePath){
        return url + filePath;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.log(tag, "onBind, " + intent);
        DownloadBinder binder = null;
        // The method returns null, and so refuses the bind, when the intent is null or when
        // StringUtils.isEmpty reports either extra as empty.
        if (intent != null) {
            String url = intent.getStringExtra("_ssjj_url_");
            String filePath = intent.getStringExtra("_ssjj_file_");
            if (!StringUtils.isEmpty(url) && !StringUtils.isEmpty(filePath)) {
                String key = taskKey(url, filePath);
                binder = (DownloadBinder) tasks.get(key);
                // A new binder is created and cached only on the first bind for a key, and later
                // binds reuse it.
                if(binder == null){
                    binder = new DownloadBinder(this);
                    binder.url = url;
                    binder.filePath = filePath;
                    tasks.put(key, binder);
                }

                Logger.log(tag, "onBind, return " + binder);
            }
        }

        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
