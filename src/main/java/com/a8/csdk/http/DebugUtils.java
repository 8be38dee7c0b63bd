/*
 * Thin wrappers over android.util.Log. printLogD and printLogE use the fixed tag CSDK, and d takes
 * the caller's tag.
 */
package com.a8.csdk.http;

import android.util.Log;

public class DebugUtils {
    private static final String TAG = "CSDK";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void printLogD(String msg) {
        Log.d(TAG, msg);
    }

    public static void printLogE(String msg) {
        Log.e(TAG, msg);
    }
}
