// Stand-in replacement for the NoHttp library (com.yolanda.nohttp), written for this project.
package com.yolanda.nohttp;

public class Response<T> {
    private final String body;
    private final Headers headers;

    Response(String body, Headers headers) {
        this.body = body;
        this.headers = headers;
    }

    @SuppressWarnings("unchecked")
    public T get() {
        return (T) body;
    }

    public Headers getHeaders() {
        return headers;
    }
}
