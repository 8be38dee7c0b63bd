/*
 * Static hooks called from CsdkApplication. Only app creation does work: it initialises NoHttp
 * with the application and turns on NoHttp debug logging under the "NoHttp" tag. The other two
 * hooks are empty.
 */
package com.a8.csdk.http;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.yolanda.nohttp.Logger;
import com.yolanda.nohttp.NoHttp;

public class CsdkApplicationListener {
    /**
     * 程序入口
     * @param application 程序的application
     */
    public static void onCsdkAppCreate(Application application){
        // App启动时初始化NoHttp
        NoHttp.init(application);
        //设置是否是调试模式
        Logger.setDebug(true);
        //设置tag标签
        Logger.setTag("NoHttp");
    }

    /**
     * 在“onCreate()”之前执行
     * @param base
     */
    public static void onCsdkAppAttachBaseContext(Context base){

    }

    /**
     *
     * @param newConfig 配置发生变化的时候执行
     */
    public static void onCsdkAppConfigurationChanged(Configuration newConfig){

    }
}
