// Stand-in replacement for the NoHttp library (com.yolanda.nohttp), written for this project.
package com.yolanda.nohttp.error;

public class NetworkError extends Exception {
    public NetworkError(Throwable cause) {
        super(cause);
    }
}
