/*
 * Shows long toasts through one static Context, so init must run before the first showMessage.
 */
package com.a8.csdk.http;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    public static void showMessage(String msg) {
        // Uses whatever Context init stored last.
        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
    }
}
