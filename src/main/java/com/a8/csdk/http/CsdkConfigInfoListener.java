/*
 * Callback through which a config request hands back its parsed result, or null.
 */
package com.a8.csdk.http;

public interface CsdkConfigInfoListener {
    /**
     * @param csdkConfigInfo 服务器返回的配置信息，无有效返回时为null
     */
    void onGotConfigInfo(CsdkConfigInfo csdkConfigInfo);
}
