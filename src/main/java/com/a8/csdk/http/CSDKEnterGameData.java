/*
 * Holds the role and server values of an entered game, filled only by Gson from JSON. There are no
 * setters, so parsing is the only way to set them.
 */
package com.a8.csdk.http;

import com.google.gson.Gson;

/**
 * 进入游戏的角色数据，键与CSDKEnterGame读取的相同
 */
public class CSDKEnterGameData {
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;

    public static CSDKEnterGameData newInstance() {
        return new CSDKEnterGameData();
    }

    /**
     * Ignores this instance and returns a new object. Keys absent from the JSON stay null, and
     * malformed JSON throws, since nothing here catches it.
     */
    public CSDKEnterGameData fromJson(String json) {
        return new Gson().fromJson(json, CSDKEnterGameData.class);
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }
}
