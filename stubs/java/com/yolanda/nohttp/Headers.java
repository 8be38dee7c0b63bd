// Stand-in replacement for the NoHttp library (com.yolanda.nohttp), written for this project.
package com.yolanda.nohttp;

public class Headers {
    private final int responseCode;

    Headers(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
