/*
 * Posts a payment request through one shared instance and passes the raw response string to
 * CsdkPayInfoListener.onGotPayResult. Unlike the config and last-server tasks, it does no network
 * check before sending. Any request still in the request field is cancelled and replaced, and the
 * callbacks clear the field when the request ends. Like the login validation task, it passes true
 * and a message from the "csdk_pay" string resource as the last arguments of the queue call.
 */
package com.a8.csdk.http;

import android.content.Context;

import com.yolanda.nohttp.Request;
import com.yolanda.nohttp.Response;
import com.zyfc.res.utils.ResourceUtil;

public class CsdkPayInfoDataTask {
    private static final String TAG = "CsdkPayInfoDataTask";
    private static CsdkPayInfoDataTask newInstance;
    private Request<String> request;

    private CsdkPayInfoDataTask() {
    }

    public static synchronized CsdkPayInfoDataTask newInstance() {
        if (newInstance == null) {
            newInstance = new CsdkPayInfoDataTask();
        }
        return newInstance;
    }

    /**
     * 请求支付信息
     *
     * @param context
     * @param param
     * @param payInfoListener
     */
    public void doRequest(Context context, String param, final CsdkPayInfoListener payInfoListener) {
        String url = CsdkConstant.PAY_REQUEST_URL;
        if (request != null) {
            request.cancel(true);
        }
        // Request id 1 reaches the callbacks as "what", but neither callback checks it.
        request = CsdkCallServer.doPostRequest(url, context, param);
        CsdkCallServer.getRequestInstance().add(context, 1, request, new CsdkHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // A missing response or headers, or a non-200 status, gives null; a 200 body is
                // forwarded without checks.
                if (response != null && response.getHeaders() != null && response.getHeaders().getResponseCode() == 200) {
                    payInfoListener.onGotPayResult(response.get());
                } else {
                    payInfoListener.onGotPayResult(null);
                }
                request = null;
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                payInfoListener.onGotPayResult(null);
                request = null;
            }
        }, true, true, context.getString(ResourceUtil.getStringId(context, "csdk_pay")));
    }

    public boolean doCancel() {
        if (request != null) {
            request.cancel(true);//true标识取消请求
        }
        // True only while a held request reports itself cancelled; false once a callback has
        // cleared the field.
        return request != null ? request.isCanceled() : false;

    }
}
