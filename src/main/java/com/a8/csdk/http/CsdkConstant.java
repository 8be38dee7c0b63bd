/*
 * Holds the server endpoints that the http tasks post to: app-init config, user entry actions,
 * payment request, login validation, event logs and the last login server. CsdkConfigInfoTask
 * appends "/" and the SDK alias to CONFIG_URL.
 */
package com.a8.csdk.http;

/**
 * Csdk 常量
 *
 */
public class CsdkConstant {
    public static final String CONFIG_URL = "https://csdk.example:8088/index.php/csdk/appinit";//请求配置信息地址
    public static final String USER_ACTION_URL = "https://csdk.example:8088/index.php/user/action";//记录用户入口动作
    public static final String PAY_REQUEST_URL = "https://csdk.example:8088/index.php/pay/clientpayrequest2";// 支付请求地址V2
    public static final String LOGIN_VALIDATE_URL = "https://csdk.example:8088/index.php/user/loginoauth";
    public static final String EVENT_LOG_URL = "https://csdk.example:8088/index.php/csdk/saveapplog";//保存日志
    public static final String GET_LAST_SERVER = "https://csdk.example:8088/index.php/user/getLastLoginServerInfo";//获取最后登录服务器
}
