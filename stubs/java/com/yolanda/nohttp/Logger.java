// Stand-in replacement for the NoHttp library (com.yolanda.nohttp), written for this project.
package com.yolanda.nohttp;

import android.util.Log;

public final class Logger {
    private static volatile boolean debug;
    private static volatile String tag = "NoHttp";

    private Logger() {
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void setTag(String t) {
        tag = t;
    }

    static void log(String line) {
        if (debug) {
            Log.d(tag, line);
        }
    }
}
