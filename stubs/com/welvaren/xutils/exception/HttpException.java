// Stand-in for xUtils 2's HttpException (bundled by the SDK as com.welvaren.xutils; obfuscated c.b):
// an HTTP status of 300 or more (code = status), or an I/O error (code 0, message = the cause).
package com.welvaren.xutils.exception;

public class HttpException extends Exception {
    private int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause);
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
