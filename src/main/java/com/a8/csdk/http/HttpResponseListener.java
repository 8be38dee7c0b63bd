/*
 * Adapts NoHttp's OnResponseListener to a CsdkHttpListener callback and adds an optional progress
 * dialog and error toasts. The constructor builds the dialog only when a context is given and
 * isLoading is true, and it wires the dialog's cancel action to cancel the request. onStart shows
 * the dialog and onFinish dismisses it. onSucceed passes the result straight to the callback,
 * while onFailed first shows a toast chosen by the exception type and logs the message.
 */
package com.a8.csdk.http;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.yolanda.nohttp.OnResponseListener;
import com.yolanda.nohttp.Request;
import com.yolanda.nohttp.Response;
import com.yolanda.nohttp.error.ClientError;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.NotFoundCacheError;
import com.yolanda.nohttp.error.ServerError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;

/**
 * Http 异步处理类
 *
 *
 */
public class HttpResponseListener<T> implements OnResponseListener<T> {
    private Context mContext;
    /**
     * Kept so that the dialog's cancel listener can cancel this request.
     */
    private Request<?> mRequest;
    /**
     * Null when isLoading was false or the context was null; every use checks for null first.
     */
    private CSDKCustomProgressDialog csdkCustomProgressDialog;
    private CsdkHttpListener<T> callback;
    /**
     * Copy of the constructor flag; onStart and onFinish test it together with the dialog.
     */
    private boolean isLoading;

    public HttpResponseListener(Context context, Request<?> request, CsdkHttpListener<T> httpCallback, boolean canCancel, boolean isLoading, String msg) {
        this.mRequest = request;
        this.mContext = context;
        if (context != null && isLoading) {
            csdkCustomProgressDialog = new CSDKCustomProgressDialog(context, msg);
            // canCancel decides whether the back key can dismiss the dialog; dismissing it this
            // way also cancels mRequest.
            csdkCustomProgressDialog.setCancelable(canCancel);// 点击退回键 是否可以取消
            csdkCustomProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    mRequest.cancel(true);// 取消请求
                }
            });
        }
        this.callback = httpCallback;
        this.isLoading = isLoading;
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        // Exception types are tested in order and the first match picks the toast text; any other
        // type gets the generic unknown-error toast.
        if (exception instanceof ClientError) {
            Toast.makeText(mContext, "客户端发生错误", Toast.LENGTH_LONG).show();
        } else if (exception instanceof ServerError) {
            Toast.makeText(mContext, "服务器发生错误", Toast.LENGTH_LONG).show();
        } else if (exception instanceof NetworkError) {
            Toast.makeText(mContext, "请检查网络", Toast.LENGTH_LONG).show();
        } else if (exception instanceof TimeoutError) {
            Toast.makeText(mContext, "请求超时，网络不好或者服务器不稳定", Toast.LENGTH_LONG).show();
        } else if (exception instanceof UnKnownHostError) {
            Toast.makeText(mContext, "未发现指定服务器", Toast.LENGTH_LONG).show();
        } else if (exception instanceof URLError) {
            Toast.makeText(mContext, "URL错误", Toast.LENGTH_LONG).show();
        } else if (exception instanceof NotFoundCacheError) {
            Toast.makeText(mContext, "没有发现缓存", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(mContext, "未知错误", Toast.LENGTH_LONG).show();
        }

        // The error is logged before it is forwarded, so it is recorded even when there is no
        // callback.
        DebugUtils.printLogE("错误：" + exception.getMessage());

        // The callback may be null; a failure then only shows a toast and writes a log entry.
        if (callback != null) {
            callback.onFailed(what, url, tag, exception, responseCode, networkMillis);
        }

    }

    @Override
    public void onFinish(int what) {
        // Dismisses only a dialog that is showing, so one the user has already cancelled is left
        // alone.
        if (isLoading && csdkCustomProgressDialog != null && csdkCustomProgressDialog.isShowing()) {
            csdkCustomProgressDialog.dismiss();
        }

    }

    @Override
    public void onStart(int what) {
        // The isShowing check keeps the same dialog from being shown twice.
        if (isLoading && csdkCustomProgressDialog != null && !(csdkCustomProgressDialog.isShowing())) {
            csdkCustomProgressDialog.show();
        }

    }

    @Override
    public void onSucceed(int what, Response<T> response) {
        // Success shows no toast; the response goes to the callback unchanged, including its
        // status code.
        if (callback != null) {
            callback.onSucceed(what, response);
        }
    }

}
