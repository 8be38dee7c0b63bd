/*
 * Holds the configuration answer, mapped by Gson from JSON keys that match the field names. Keys
 * that are absent leave their fields null. parseJson returns null for malformed JSON instead of
 * throwing. CsdkPreferenceUtils stores and reloads instances through the same Gson mapping.
 */
package com.a8.csdk.http;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * csdk/appinit 返回的配置信息
 */
public class CsdkConfigInfo {
    private String respCode;
    private String respMsg;
    private String myUrl;
    private String ext1;
    private String ext2;
    private String appId;
    private String appKey;
    private String serverId;
    private String payNotifyUrl;

    /**
     * @return 解析后的配置，json无效时为null
     */
    public static CsdkConfigInfo parseJson(String json) {
        try {
            // Gson also yields null for empty input, so an empty read from CsdkConfigReader ends
            // as null as well.
            return new Gson().fromJson(json, CsdkConfigInfo.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public String getMyUrl() {
        return myUrl;
    }

    public String getExt1() {
        return ext1;
    }

    public String getExt2() {
        return ext2;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getServerId() {
        return serverId;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }
}
