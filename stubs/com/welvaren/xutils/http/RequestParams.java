// Stand-in for xUtils 2's RequestParams (bundled by the SDK as com.welvaren.xutils):
// the parameters of one request, sent as query string (GET) or form body (POST).
package com.welvaren.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final List<String[]> params = new ArrayList<String[]>();

    /** Adds a parameter. */
    public void addParameter(String name, String value) {
        params.add(new String[] {name, value});
    }

    /** The parameters URL-encoded as name=value&amp;... (a null value is sent as the bare name). */
    public String encode() throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (String[] p : params) {
            sb.append(sb.length() > 0 ? "&" : "").append(URLEncoder.encode(p[0], "UTF-8"));
            if (p[1] != null) {
                sb.append('=').append(URLEncoder.encode(p[1], "UTF-8"));
            }
        }
        return sb.toString();
    }
}
