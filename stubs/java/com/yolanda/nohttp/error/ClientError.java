// Stand-in replacement for the NoHttp library (com.yolanda.nohttp), written for this project.
package com.yolanda.nohttp.error;

public class ClientError extends Exception {
    public ClientError(String message) {
        super(message);
    }

    public ClientError(Throwable cause) {
        super(cause);
    }
}
