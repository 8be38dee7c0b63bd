// Stand-in replacement for the NoHttp library (com.yolanda.nohttp), written for this project.
package com.yolanda.nohttp;

public interface OnResponseListener<T> {
    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis);

    void onFinish(int what);
}
