package com.a8.csdk.http;

/**
 * Results for the game; CSDKGameCenterBase.doCallback passes 1000 for success and 1001 for failure.
 */
public interface CSDKMobileGameListener {
    void onCSDKInitialized(int resultCode);

    void onCSDKLoginFinished(String content);

    void onCSDKLogoutFinished(int resultCode);

    void onCSDKPayFinished(int resultCode, String extra);

    void onCSDKExit(int resultCode);
}
