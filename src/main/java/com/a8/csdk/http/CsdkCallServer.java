/*
 * Builds NoHttp string requests and runs them on one shared queue. The static doPostRequest and
 * doGetRequest only build a request with JSON headers, ten-second timeouts and a body, rereading
 * csdkMode from csdkConfig.txt on each call to choose the host. The caller then passes that
 * request to add on the singleton from getRequestInstance, which wraps the callback in
 * HttpResponseListener with the loading-dialog options. The cancel and stop calls act on that same
 * queue.
 */
package com.a8.csdk.http;

import android.content.Context;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.Request;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.RequestQueue;

import org.json.JSONObject;

public class CsdkCallServer {
    private static final String URL_RELEASE = "csdk.sdkhost.example";
    /**
     * The text that doPostRequest and doGetRequest replace when csdkMode is 0.
     */
    private static final String URL_DEBUG = "csdk.sdkhost.example:8088";
    private static CsdkCallServer csdkCallServer = null;

    /**
     * One queue for the whole process, created together with the singleton.
     */
    private RequestQueue requestQueue;

    private CsdkCallServer() {
        requestQueue = NoHttp.newRequestQueue();
    }

    /**
     * 单例模式
     *
     * @return CsdkCallServer的单例对象
     */
    public static synchronized CsdkCallServer getRequestInstance() {
        // Because the method is synchronized, the lazy creation happens once even when first calls
        // come from several threads at the same time.
        if (csdkCallServer == null) {
            csdkCallServer = new CsdkCallServer();
        }
        return csdkCallServer;
    }

    /**
     * 添加一个请求到请求队列
     *
     * @param context 上下文
     * @param what    标志
     * @param request 请求对象
     * @param callback    回调对象
     * @param canCancel   正在请求数据的时候，是否允许用户取消请求
     * @param isLoading   是否显示dialog
     * @param loadMSg     提示消息
     * @param <T>         请求对象的泛型
     */
    public <T> void add(Context context, int what, Request<T> request, CsdkHttpListener<T> callback, boolean canCancel, boolean isLoading, String loadMSg) {
        // what identifies the request in the queue's callbacks; canCancel, isLoading and loadMSg
        // are handed to HttpResponseListener with the callback.
        requestQueue.add(what, request, new HttpResponseListener<>(context, request, callback, canCancel, isLoading, loadMSg));
    }

    /**
     * 根据提供的标记取消对应的请求。
     *
     * @param sign 被用户添加请求的时候的标记对象
     */
    public void cancelBySign(Object sign) {
        // Cancels the requests tagged with this sign; requests without that sign are untouched.
        requestQueue.cancelBySign(sign);
    }

    /**
     * 取消队列中所有的请求。
     */
    public void cancelAll() {
        requestQueue.cancelAll();
    }

    /**
     * 结束队列中所有的请求。
     */
    public void stopAll() {
        requestQueue.stop();
    }

    /**
     * 做一个post请求
     *
     * @param url     请求的url
     * @param context 上下文
     * @param params  请求的参数
     * @return
     */
    public static Request<String> doPostRequest(String url, Context context, String params) {
        // Defaults to 1, the normal host; any read, parse or missing-key error keeps this default.
        int csdkMode = 1;
        try {
            CsdkConfigReader cfgRead = new CsdkConfigReader(context, "csdkConfig.txt");
            String csdkConfigInfo = cfgRead.getJsonStr();
            JSONObject obj = new JSONObject(csdkConfigInfo);
            csdkMode = obj.getInt("csdkMode");

        } catch (Exception e) {
        }
        DebugUtils.printLogD("csdkMode:" + csdkMode);
        Request<String> request;
        if (csdkMode == 0) {
            // In mode 0, a URL containing URL_DEBUG has that text replaced by the test host on
            // port 8071; a URL without it, such as one on URL_RELEASE with no port, is left
            // unchanged.
            url = url.replace(URL_DEBUG, "test4.sdkhost.example:8071");
            request = NoHttp.createStringRequest(url, RequestMethod.POST);
        } else {
            request = NoHttp.createStringRequest(url, RequestMethod.POST);
        }
        // 添加请求头
        request.setHeader("Content-Type", "application/json");
        request.setHeader("charset", "UTF-8");
        // 连接和读取的超时时间
        request.setConnectTimeout(10 * 1000);
        request.setReadTimeout(10 * 1000);
        //添加到请求的内容
        request.setRequestBody(params);
        // The request is returned without being queued; nothing is sent until it is passed to add.
        return request;
    }

    /**
     * 做一个get请求
     *
     * @param url      请求的url
     * @param context  上下文
     * @param what     http请求的唯一值
     * @param params   请求的参数
     * @param listener 请求执行完成的回调
     * @return
     */
    public static Request<String> doGetRequest(String url, Context context, int what, String params, CsdkHttpListener<String> listener) {
        // Same mode lookup as doPostRequest, reread from the file on each call.
        int csdkMode = 1;
        try {
            CsdkConfigReader cfgRead = new CsdkConfigReader(context, "csdkConfig.txt");
            String csdkConfigInfo = cfgRead.getJsonStr();
            JSONObject obj = new JSONObject(csdkConfigInfo);
            csdkMode = obj.getInt("csdkMode");

        } catch (Exception e) {
        }

        DebugUtils.printLogD("csdkMode:" + csdkMode);
        Request<String> request;
        if (csdkMode == 0) {
            url = url.replace(URL_DEBUG, "test4.sdkhost.example:8071");
            request = NoHttp.createStringRequest(url, RequestMethod.GET);
        } else {
            request = NoHttp.createStringRequest(url, RequestMethod.GET);
        }
        // 添加请求头
        request.setHeader("Content-Type", "application/json");
        request.setHeader("charset", "UTF-8");
        // 连接和读取的超时时间
        request.setConnectTimeout(10 * 1000);
        request.setReadTimeout(10 * 1000);
        //添加到请求的内容
        request.setRequestBody(params);
        // Also returned without being queued, like the result of doPostRequest.
        return request;
    }
}
