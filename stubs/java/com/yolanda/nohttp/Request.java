// Stand-in replacement for the NoHttp library (com.yolanda.nohttp), written for this project.
package com.yolanda.nohttp;

import java.util.LinkedHashMap;
import java.util.Map;

public class Request<T> {
    private final String url;
    private final RequestMethod method;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private int connectTimeout = 10000;
    private int readTimeout = 10000;
    private String body;
    private volatile boolean canceled;

    Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method == null ? RequestMethod.GET : method;
    }

    public void setHeader(String name, String value) {
        synchronized (headers) {
            headers.put(name, value);
        }
    }

    public void setConnectTimeout(int ms) {
        connectTimeout = ms;
    }

    public void setReadTimeout(int ms) {
        readTimeout = ms;
    }

    public void setRequestBody(String body) {
        this.body = body;
    }

    public void cancel(boolean cancel) {
        canceled = cancel;
    }

    public boolean isCanceled() {
        return canceled;
    }

    String url() {
        return url;
    }

    RequestMethod method() {
        return method;
    }

    Map<String, String> headers() {
        synchronized (headers) {
            return new LinkedHashMap<>(headers);
        }
    }

    int connectTimeout() {
        return connectTimeout;
    }

    int readTimeout() {
        return readTimeout;
    }

    String body() {
        return body;
    }
}
