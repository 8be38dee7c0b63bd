/*
 * Callback through which an order request hands back the answer JSON text, or null.
 */
package com.a8.csdk.http;

public interface CsdkPayInfoListener {
    /**
     * @param payInfoDataStr 下单返回的json，无有效返回时为null
     */
    void onGotPayResult(String payInfoDataStr);
}
