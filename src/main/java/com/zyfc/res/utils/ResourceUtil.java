/*
 * Looks up resource ids by name in the app's own package at run time. getIdentifier returns 0 when
 * no resource of that name and type exists.
 */
package com.zyfc.res.utils;

import android.content.Context;

/**
 * 按名称取应用资源的id
 */
public class ResourceUtil {

    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
