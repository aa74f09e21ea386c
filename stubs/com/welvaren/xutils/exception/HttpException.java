// Stand-in for xUtils 2's HttpException (bundled by the SDK as com.welvaren.xutils):
// an HTTP status of 300 or more (message = status and reason), or an I/O error (message = the cause).
package com.welvaren.xutils.exception;

public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
