/*
 * Posts a user action record to a URL the caller supplies and ignores the reply. A single instance
 * keeps only the latest request: a new call cancels one still held in the request field. Both
 * callbacks only clear that field, so no result reaches the caller.
 */
package com.a8.csdk.http;

import android.content.Context;

import com.yolanda.nohttp.Request;
import com.yolanda.nohttp.Response;

/**
 * 记录用户动作行为
 *
 */
public class CsdkUsersActionDataTask {
    private static final String TAG = "CsdkUsersActionDataTask";
    private static CsdkUsersActionDataTask newInstance;
    private Request<String> request;

    private CsdkUsersActionDataTask() {
    }

    public static synchronized CsdkUsersActionDataTask newInstance() {
        if (newInstance == null) {
            newInstance = new CsdkUsersActionDataTask();
        }
        return newInstance;
    }

    /**
     * 记录用户动作行为
     *
     * @param context
     * @param param
     * @param url
     */
    public void doRequest(Context context, String param, String url) {
        if (request != null) {
            request.cancel(true);
        }
        request = CsdkCallServer.doPostRequest(url, context, param);
        CsdkCallServer.getRequestInstance().add(context, 1, request, new CsdkHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // The response is not read; the callback only marks the request as finished.
                request = null;
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                request = null;
            }
        }, true, false, null);
    }

    public boolean doCancel() {
        if (request != null) {
            request.cancel(true);//true标识取消请求
        }
        // True only while a held request reports itself cancelled; false once a callback has run.
        return request != null ? request.isCanceled() : false;

    }
}
