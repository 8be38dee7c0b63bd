// Stand-in replacement for the NoHttp library (com.yolanda.nohttp), written for this project.
package com.yolanda.nohttp.error;

public class URLError extends Exception {
    public URLError(Throwable cause) {
        super(cause);
    }
}
