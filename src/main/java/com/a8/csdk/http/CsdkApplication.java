/*
 * Application subclass that forwards three lifecycle points to static hooks in
 * CsdkApplicationListener, each after the platform's own handling: base-context attach, which
 * Android runs before onCreate; creation, where the HTTP library is set up; and configuration
 * changes.
 */
package com.a8.csdk.http;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * @description:项目入口
 */
public class CsdkApplication extends Application {
    /**
     * 程序入口
     */
    @Override
    public void onCreate() {
        super.onCreate();
        CsdkApplicationListener.onCsdkAppCreate(this);
    }

    /**
     * 在“onCreate()”之前执行
     * @param base
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        CsdkApplicationListener.onCsdkAppAttachBaseContext(base);
    }

    /**
     * 配置发生变化的时候执行
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CsdkApplicationListener.onCsdkAppConfigurationChanged(newConfig);
    }
}
