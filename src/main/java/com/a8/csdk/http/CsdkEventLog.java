/*
 * Carries one log entry plus the csdkId, sdkId, channelId and deviceId values. It has no getters
 * because Gson serializes the private fields directly, using their names as JSON keys.
 */
package com.a8.csdk.http;

/**
 * 游戏日志，以json提交到 csdk/saveapplog
 */
public class CsdkEventLog {
    private String logType;
    private String logInfo;
    private String csdkId;
    private String sdkId;
    private String channelId;
    private String deviceId;

    public CsdkEventLog(String logType, String logInfo, String csdkId, String sdkId, String channelId, String deviceId) {
        this.logType = logType;
        this.logInfo = logInfo;
        this.csdkId = csdkId;
        this.sdkId = sdkId;
        this.channelId = channelId;
        this.deviceId = deviceId;
    }
}
