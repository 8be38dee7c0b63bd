/*
 * Holds the order answer as Gson maps it from JSON. Callers compare code with "1000". fromJson
 * returns null for malformed JSON instead of throwing.
 */
package com.a8.csdk.http;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * pay/clientpayrequest2 的返回：code "1000" 为成功
 */
public class CsdkPayInfoResData {
    private String code;
    private String msg;
    private String waresId;
    private String waresName;
    private String gameOrderId;

    public static CsdkPayInfoResData newInstance() {
        return new CsdkPayInfoResData();
    }

    /**
     * @return 解析后的返回，json无效时为null
     */
    public CsdkPayInfoResData fromJson(String json) {
        // Only JsonSyntaxException is caught. Empty input also gives null, through Gson's own
        // handling.
        try {
            return new Gson().fromJson(json, CsdkPayInfoResData.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getWaresId() {
        return waresId;
    }

    public String getWaresName() {
        return waresName;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }
}
