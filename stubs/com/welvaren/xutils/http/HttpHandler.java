// Stand-in for xUtils 2's HttpHandler (bundled by the SDK as com.welvaren.xutils): one
// request, run by HttpUtils on a background thread; its callbacks are posted to the main looper.
package com.welvaren.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.callback.RequestCallBack;
import com.welvaren.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpHandler<T> implements Runnable {
    /** GET answers by URL: {expiry time, body}; shared by all HttpUtils like xUtils' HttpCache. */
    private static final Map<String, Object[]> CACHE = new HashMap<String, Object[]>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final HttpRequest.HttpMethod method;
    private final String url;
    private final RequestParams params;
    private final String target;
    private final boolean autoResume;
    private final boolean autoRename;
    private final int connTimeout;
    private final int soTimeout;
    private final long cacheExpiry;
    private final RequestCallBack<T> callback;
    private volatile boolean cancelled;

    public HttpHandler(HttpRequest.HttpMethod method, String url, RequestParams params, String target, boolean autoResume,
            boolean autoRename, int connTimeout, int soTimeout, long cacheExpiry, RequestCallBack<T> callback) {
        this.method = method;
        this.url = url;
        this.params = params;
        this.target = target;
        this.autoResume = autoResume;
        this.autoRename = autoRename;
        this.connTimeout = connTimeout;
        this.soTimeout = soTimeout;
        this.cacheExpiry = cacheExpiry;
        this.callback = callback;
    }

    /** Stops the request: no further callback but onCancelled, which is called now. */
    public void cancel() {
        cancelled = true;
        callback.onCancelled();
    }

    @Override
    public void run() {
        post(0, null, 0, 0);
        try {
            boolean get = method == HttpRequest.HttpMethod.GET;
            String query = params == null ? "" : params.encode();
            String address = get && query.length() > 0 ? url + (url.indexOf('?') < 0 ? "?" : "&") + query : url;
            File file = target == null ? null : new File(target);
            if (file == null && get) {
                synchronized (CACHE) {
                    Object[] hit = CACHE.get(address);
                    if (hit != null && (Long) hit[0] > System.currentTimeMillis()) {
                        post(2, hit[1], 0, 0);
                        return;
                    }
                }
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
            conn.setConnectTimeout(connTimeout);
            conn.setReadTimeout(soTimeout);
            conn.setRequestMethod(method.name());
            long have = file != null && autoResume && file.isFile() ? file.length() : 0;
            if (have > 0) {
                conn.setRequestProperty("Range", "bytes=" + have + "-");
            }
            if (!get) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(query.getBytes("UTF-8"));
                }
            }
            int code = conn.getResponseCode();
            if (code == 416 && have > 0) { // the file is already complete
                post(2, file, 0, 0);
                return;
            }
            if (code >= 300) {
                throw new HttpException(code + " " + conn.getResponseMessage());
            }
            boolean append = code == 206;
            long current = append ? have : 0;
            long total = conn.getContentLengthLong() + current;
            if (file != null && file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            OutputStream out = file == null ? new ByteArrayOutputStream() : new FileOutputStream(file, append);
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[8192];
                long last = 0; // progress at the start, at most once a second, and at the end
                for (int n = 0; n >= 0; n = in.read(buffer)) {
                    if (cancelled) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    current += n;
                    if (System.currentTimeMillis() - last >= 1000) {
                        last = System.currentTimeMillis();
                        post(1, null, total, current);
                    }
                }
            } finally {
                out.close();
            }
            post(1, null, total, current);
            if (file == null) {
                String body = new String(((ByteArrayOutputStream) out).toByteArray(), "UTF-8");
                if (get && cacheExpiry > 0) {
                    synchronized (CACHE) {
                        CACHE.put(address, new Object[] {System.currentTimeMillis() + cacheExpiry, body});
                    }
                }
                post(2, body, 0, 0);
                return;
            }
            String disposition = conn.getHeaderField("Content-Disposition");
            Matcher name = Pattern.compile("filename=\"?([^\";]+)").matcher(disposition == null ? "" : disposition);
            if (autoRename && name.find()) {
                File renamed = new File(file.getParentFile(), name.group(1).trim());
                if (renamed.exists()) {
                    renamed = new File(file.getParentFile(), System.currentTimeMillis() + name.group(1).trim());
                }
                file = file.renameTo(renamed) ? renamed : file;
            }
            post(2, file, 0, 0);
        } catch (HttpException e) {
            post(3, e, 0, 0);
        } catch (Exception e) {
            post(3, new HttpException(e), 0, 0);
        }
    }

    /** Hands one event to the callback on the main thread: 0 start, 1 loading, 2 success, 3 failure. */
    private void post(final int event, final Object value, final long total, final long current) {
        main.post(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                if (event == 0) {
                    callback.onStart();
                } else if (event == 1) {
                    callback.onLoading(total, current, false);
                } else if (event == 2) {
                    callback.onSuccess(new ResponseInfo<T>((T) value));
                } else {
                    callback.onFailure((HttpException) value, ((HttpException) value).getMessage());
                }
            }
        });
    }
}
