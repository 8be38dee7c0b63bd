/*
 * Carries one user action as JSON: the dataType, session, ids, device, and account values, server
 * and role values, ext and sdkVersion. Gson writes each private field under its own name. The role
 * test expects an int level of 10 to arrive here as the string "10".
 */
package com.a8.csdk.http;

/**
 * 用户动作记录（startup、entergame、createrole、exitgame），以json提交到 user/action
 */
public class CsdkUsersActionData {
    private String dataType;
    private String sessionId;
    private String csdkId;
    private String sdkId;
    private String channelId;
    private String deviceId;
    private String model;
    private String release;
    private String uid;
    private String uname;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String ext;
    private String sdkVersion;

    /**
     * Takes 17 positional String parameters, assigned in declaration order. Swapping two compiles
     * but sends the values under the wrong keys.
     */
    public CsdkUsersActionData(String dataType, String sessionId, String csdkId, String sdkId, String channelId, String deviceId, String model, String release, String uid, String uname, String serverId, String serverName, String roleId, String roleName, String roleLevel, String ext, String sdkVersion) {
        this.dataType = dataType;
        this.sessionId = sessionId;
        this.csdkId = csdkId;
        this.sdkId = sdkId;
        this.channelId = channelId;
        this.deviceId = deviceId;
        this.model = model;
        this.release = release;
        this.uid = uid;
        this.uname = uname;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.ext = ext;
        this.sdkVersion = sdkVersion;
    }
}
