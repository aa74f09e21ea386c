/*
 * Binder handed out for one download, holding its URL, its target file path and a slot for the
 * HTTP transfer handle.
 */
package com.welvaren.sdk.base.update;

import android.os.Binder;

import com.welvaren.xutils.http.HttpHandler;

public class DownloadBinder extends Binder
{
    final DownloadService service;

    String url = "";
    String filePath = "";
    HttpHandler task = null;

    public DownloadBinder(DownloadService service) {
        this.service = service;
    }
}
