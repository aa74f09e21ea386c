// Stand-in for xUtils 2's HttpRequest (bundled by the SDK as com.welvaren.xutils): only its method enum is used.
package com.welvaren.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod { GET, POST }
}
