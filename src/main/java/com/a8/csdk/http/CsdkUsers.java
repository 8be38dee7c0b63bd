/*
 * Carries the login user data sent as JSON. Gson writes each private field under its own name, and
 * the same JSON goes to the game. The login test expects code "1000" on success, and "1001" with
 * an empty token when the server is down. No getters exist, so the JSON is the only way its values
 * leave the object.
 */
package com.a8.csdk.http;

import com.google.gson.Gson;

/**
 * 登录用户信息，以json提交到 user/loginoauth；登录失败时以code "1001"交给游戏
 */
public class CsdkUsers {
    private String code;
    private String userId;
    private String userName;
    private String ext1;
    private String ext2;
    private String ext3;
    private String csdkId;
    private String sdkId;
    private String deviceId;
    private String channelId;
    private String from;
    private String msg;
    private String token;
    private String sessionId;
    private String model;
    private String release;
    private String sdkVersion;

    /**
     * Takes 17 positional String parameters, assigned in declaration order. Swapping two compiles
     * but sends the values under the wrong keys.
     */
    public CsdkUsers(String code, String userId, String userName, String ext1, String ext2, String ext3, String csdkId, String sdkId, String deviceId, String channelId, String from, String msg, String token, String sessionId, String model, String release, String sdkVersion) {
        this.code = code;
        this.userId = userId;
        this.userName = userName;
        this.ext1 = ext1;
        this.ext2 = ext2;
        this.ext3 = ext3;
        this.csdkId = csdkId;
        this.sdkId = sdkId;
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.from = from;
        this.msg = msg;
        this.token = token;
        this.sessionId = sessionId;
        this.model = model;
        this.release = release;
        this.sdkVersion = sdkVersion;
    }

    /**
     * Serializes the argument, not this object, so passing another instance yields that instance's
     * JSON.
     */
    public String toJson(CsdkUsers csdkUsers) {
        return new Gson().toJson(csdkUsers);
    }
}
