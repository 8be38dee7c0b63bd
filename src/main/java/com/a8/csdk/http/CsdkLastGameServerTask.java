/*
 * Asks the server for the user's last login server through one shared instance and passes the raw
 * response body to the listener without parsing it. With no network, doRequest returns null to the
 * listener at once and shows no toast. Otherwise it cancels any request still held in the request
 * field and posts param to GET_LAST_SERVER. Both callbacks clear the field, and doCancel cancels
 * whatever is still held.
 */
package com.a8.csdk.http;

import android.content.Context;

import com.yolanda.nohttp.Request;
import com.yolanda.nohttp.Response;

public class CsdkLastGameServerTask {
    private static CsdkLastGameServerTask newInstance;
    /**
     * The request in flight; it is null before the first call and after either callback.
     */
    private Request<String> request;

    private CsdkLastGameServerTask() {
    }

    public static synchronized CsdkLastGameServerTask newInstance() {
        if (newInstance == null) {
            newInstance = new CsdkLastGameServerTask();
        }
        return newInstance;
    }

    /**
     * 请求用户最后登录的服务器信息
     *
     * @param context
     * @param param
     * @param listener
     */
    public void doRequest(Context context, String param, final CsdkLastGameServerListener listener) {
        if (!CsdkPreferenceUtils.getNetworkInfo(context)) {
            // With no network nothing is sent, and the listener gets null before doRequest
            // returns.
            listener.onGotLastGameServer(null);
            return;
        }

        String url = CsdkConstant.GET_LAST_SERVER;
        if (request != null) {
            request.cancel(true);
        }
        request = CsdkCallServer.doPostRequest(url, context, param);
        CsdkCallServer.getRequestInstance().add(context, 1, request, new CsdkHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // A 200 body is forwarded as is, so it may still be null or empty; any other
                // status, or missing headers, gives null.
                if (response != null && response.getHeaders() != null && response.getHeaders().getResponseCode() == 200) {
                    String jsonResult = response.get();
                    listener.onGotLastGameServer(jsonResult);
                } else {
                    listener.onGotLastGameServer(null);
                }
                request = null;//当其中一个请求任务完成的时候，request清空
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                listener.onGotLastGameServer(null);
                request = null;
            }
        }, true, false, null);
    }

    public boolean doCancel() {
        if (request != null) {
            request.cancel(true);//true标识取消请求
        }
        // True only while a held request reports itself cancelled; false when none is held.
        return request != null ? request.isCanceled() : false;

    }
}
