// Stand-in replacement for the NoHttp library (com.yolanda.nohttp), written for this project.
package com.yolanda.nohttp;

import android.app.Application;

public final class NoHttp {
    private static volatile Application application;

    private NoHttp() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static RequestQueue newRequestQueue() {
        if (application == null) {
            throw new IllegalStateException("NoHttp.init must be called first");
        }
        return new RequestQueue();
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<>(url, method);
    }
}
