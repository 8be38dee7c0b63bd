/*
 * Sends the user's login data to the server for validation and returns the raw response string
 * through CsdkUsersListener.onGotCsdkUsers, or null on failure or a non-200 status. A single
 * instance holds the one request in flight: each doRequest cancels the previous one, and the
 * callbacks clear it. The queue call passes true and the "csdk_login_tip" string resource as its
 * last arguments.
 */
package com.a8.csdk.http;

import android.content.Context;

import com.yolanda.nohttp.Request;
import com.yolanda.nohttp.Response;
import com.zyfc.res.utils.ResourceUtil;

public class CsdkUserValidateTask {
    private static final String TAG = "CsdkUserValidateTask";
    private static CsdkUserValidateTask newInstance;
    private Request<String> request;

    private CsdkUserValidateTask() {
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static CsdkUserValidateTask newInstance() {
        if (newInstance == null) {
            newInstance = new CsdkUserValidateTask();
        }
        return newInstance;
    }

    /**
     * 请求登陆的用户信息的验证
     *
     * @param ctx      context
     * @param param    要提交的用户信息
     * @param listener 返回结果回调函数
     */
    public void doRequest(Context ctx, String param, final CsdkUsersListener listener) {
        String url = CsdkConstant.LOGIN_VALIDATE_URL;
        // Cancelling before reassigning keeps only the latest validation tracked, and doCancel
        // then acts on that one.
        if (request != null) {
            request.cancel(true);
        }
        request = CsdkCallServer.doPostRequest(url, ctx, param);
        CsdkCallServer.getRequestInstance().add(ctx, 1, request, new CsdkHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // A 200 body is forwarded without checks and may be empty; any other outcome gives
                // null.
                if (response != null && response.getHeaders() != null && response.getHeaders().getResponseCode() == 200) {
                    listener.onGotCsdkUsers(response.get());
                } else {
                    listener.onGotCsdkUsers(null);
                }
                // Clearing the field lets the next doRequest and doCancel see that no request is
                // in flight.
                request = null;
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                listener.onGotCsdkUsers(null);
                request = null;
            }
        }, true, true, ctx.getString(ResourceUtil.getStringId(ctx, "csdk_login_tip")));
    }

    public boolean doCancel() {
        if (request != null) {
            request.cancel(true);//true标识取消请求
        }
        // True only while a held request reports itself cancelled; false when none is held.
        return request != null ? request.isCanceled() : false;

    }
}
