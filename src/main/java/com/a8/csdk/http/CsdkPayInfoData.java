/*
 * Carries an order request as 22 String fields. Gson serializes the private fields under their own
 * names, so renaming a field changes the JSON key sent. It has no getters and is only built
 * through the constructor.
 */
package com.a8.csdk.http;

/**
 * 下单信息，以json提交到 pay/clientpayrequest2
 */
public class CsdkPayInfoData {
    private String gameOrderId;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;
    /**
     * Kept as text like every other field. The pay test expects an amount of 6 to arrive here as
     * "6.0".
     */
    private String price;
    private String goodsName;
    private String goodsId;
    private String title;
    private String count;
    private String ext;
    private String csdkId;
    private String sdkId;
    private String channelId;
    private String sessionId;
    private String model;
    private String release;
    private String deviceId;
    private String sdkVersion;
    private String uid;
    private String uname;

    /**
     * Takes 22 positional String parameters, assigned in declaration order. Swapping two arguments
     * still compiles but sends values under the wrong keys, so callers must keep this order.
     */
    public CsdkPayInfoData(String gameOrderId, String roleId, String roleName, String roleLevel, String serverId, String serverName, String price, String goodsName, String goodsId, String title, String count, String ext, String csdkId, String sdkId, String channelId, String sessionId, String model, String release, String deviceId, String sdkVersion, String uid, String uname) {
        this.gameOrderId = gameOrderId;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverId = serverId;
        this.serverName = serverName;
        this.price = price;
        this.goodsName = goodsName;
        this.goodsId = goodsId;
        this.title = title;
        this.count = count;
        this.ext = ext;
        this.csdkId = csdkId;
        this.sdkId = sdkId;
        this.channelId = channelId;
        this.sessionId = sessionId;
        this.model = model;
        this.release = release;
        this.deviceId = deviceId;
        this.sdkVersion = sdkVersion;
        this.uid = uid;
        this.uname = uname;
    }
}
