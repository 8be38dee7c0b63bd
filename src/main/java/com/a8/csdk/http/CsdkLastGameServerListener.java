package com.a8.csdk.http;

public interface CsdkLastGameServerListener {
    /**
     * 请求返回的回调方法
     * @param s
     */
    void onGotLastGameServer(String s);
}
