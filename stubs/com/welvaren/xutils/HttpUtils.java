// Stand-in for xUtils 2's HttpUtils (the HTTP library the SDK bundles as com.welvaren.xutils): real HTTP
// through HttpURLConnection on a background thread, each callback handed to the main thread (see HttpHandler).
package com.welvaren.xutils;

import com.welvaren.xutils.http.HttpHandler;
import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.callback.RequestCallBack;
import com.welvaren.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class HttpUtils {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "xutils-http");
            t.setDaemon(true);
            return t;
        }
    });

    private int connTimeout = 15000;
    private int soTimeout = 15000;
    private long cacheExpiry;

    /** GET answers of the following sends are kept for this many ms (xUtils' shared HTTP cache). */
    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        cacheExpiry = expiry;
        return this;
    }

    public HttpUtils configTimeout(int timeout) {
        connTimeout = timeout;
        return this;
    }

    public HttpUtils configSoTimeout(int timeout) {
        soTimeout = timeout;
        return this;
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callback) {
        return start(new HttpHandler<T>(method, url, params, null, false, false, connTimeout, soTimeout, cacheExpiry, callback));
    }

    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename, RequestCallBack<File> callback) {
        return start(new HttpHandler<File>(HttpRequest.HttpMethod.GET, url, null, target, autoResume, autoRename, connTimeout, soTimeout, 0, callback));
    }

    private <T> HttpHandler<T> start(HttpHandler<T> handler) {
        EXECUTOR.execute(handler);
        return handler;
    }
}
