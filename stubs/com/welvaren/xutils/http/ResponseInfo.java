// Stand-in for xUtils 2's ResponseInfo (bundled by the SDK as com.welvaren.xutils).
package com.welvaren.xutils.http;

public class ResponseInfo<T> {
    /** The answer: the body as a String for send, the written File for download. */
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
