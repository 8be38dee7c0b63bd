/*
 * Fetches the SDK start-up config for one alias through a single shared instance and hands the
 * parsed CsdkConfigInfo to the listener. doRequest first checks connectivity, then posts param to
 * CONFIG_URL with the alias appended. The request field holds the one request in flight: each new
 * doRequest cancels the previous one, the callbacks clear the field, and doCancel cancels what is
 * left. The listener gets null on no network, a non-200 status, an empty body or a failure, so
 * callers must handle null.
 */
package com.a8.csdk.http;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.yolanda.nohttp.Request;
import com.yolanda.nohttp.Response;

public class CsdkConfigInfoTask {
    private static final String TAG = "CsdkConfigInfoTask";
    /**
     * Created on the first newInstance call; the method is synchronized so that concurrent first
     * calls share one instance.
     */
    private static CsdkConfigInfoTask newInstance;
    /**
     * The request in flight, or null before the first call and after a callback has run;
     * doRequest, both callbacks and doCancel all read or write it.
     */
    private Request<String> request;

    private CsdkConfigInfoTask() {
    }

    public static synchronized CsdkConfigInfoTask newInstance() {
        if (newInstance == null) {
            newInstance = new CsdkConfigInfoTask();
        }
        return newInstance;
    }

    /**
     * 请求Csdk初始化信息
     *
     * @param context
     * @param param
     * @param sdkAlias
     * @param csdkConfigInfoListener
     */
    public void doRequest(Context context, String param, String sdkAlias, final CsdkConfigInfoListener csdkConfigInfoListener) {
        // 如果没有网络的话，则弹出警告提示
        if (!CsdkPreferenceUtils.getNetworkInfo(context)) {
            // 提示网络未连接
            String message = "初始化失败，请检查您的网络设置";
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            // The listener is still called, with null, so the caller does not wait for a reply
            // that will never come.
            csdkConfigInfoListener.onGotConfigInfo(null);
            return;
        }
        // For example, the alias "abc" gives CONFIG_URL followed by "/abc".
        String url = CsdkConstant.CONFIG_URL + "/" + sdkAlias;
        Log.d("csdk","init" + url);
        // Only one request is tracked, so the older one is cancelled before the field is
        // overwritten.
        if (request != null) {
            request.cancel(true);
        }
        request = CsdkCallServer.doPostRequest(url, context, param);
        CsdkCallServer.getRequestInstance().add(context, 1, request, new CsdkHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Only HTTP 200 with a non-empty body is parsed; a missing response or headers, or
                // any other status, gives null.
                if (response != null && response.getHeaders() != null && response.getHeaders().getResponseCode() == 200) {
                    String json = response.get();
                    if (json != null && !"".equals(json)) {
                        CsdkConfigInfo info = CsdkConfigInfo.parseJson(json);
                        csdkConfigInfoListener.onGotConfigInfo(info);
                    } else {
                        csdkConfigInfoListener.onGotConfigInfo(null);
                    }
                } else {
                    csdkConfigInfoListener.onGotConfigInfo(null);
                }
                // Clearing the field makes a later doCancel return false once this request has
                // ended.
                request = null;
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                csdkConfigInfoListener.onGotConfigInfo(null);
                request = null;
            }
        }, true, false, null);
    }

    public boolean doCancel() {
        if (request != null) {
            request.cancel(true);//true标识取消请求
        }

        // Returns true only if a request is still held and reports itself cancelled; with none
        // held it returns false.
        return request != null ? request.isCanceled() : false;
    }

}
