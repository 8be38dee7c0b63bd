/*
 * A one-method callback interface, so a lambda can receive the user-check answer.
 */
package com.a8.csdk.http;

public interface CsdkUsersListener {
    /**
     * @param jsonStr 用户验证返回的json，无有效返回时为null
     */
    void onGotCsdkUsers(String jsonStr);
}
