// Stand-in replacement for the NoHttp library (com.yolanda.nohttp), written for this project.
package com.yolanda.nohttp.error;

public class TimeoutError extends Exception {
    public TimeoutError(Throwable cause) {
        super(cause);
    }
}
