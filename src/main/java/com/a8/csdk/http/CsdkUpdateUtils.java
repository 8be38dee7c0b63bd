/*
 * Shows a server-supplied update message in an AlertDialog. Its only button opens the given URL in
 * whatever app handles ACTION_VIEW. A single lazily created instance is shared through
 * getCsdkUpdateUtils.
 */
package com.a8.csdk.http;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 版本更新提示
 */
public class CsdkUpdateUtils {
    private static CsdkUpdateUtils csdkUpdateUtils;

    /**
     * synchronized so two threads calling at once cannot create two instances.
     */
    public static synchronized CsdkUpdateUtils getCsdkUpdateUtils() {
        if (csdkUpdateUtils == null) {
            csdkUpdateUtils = new CsdkUpdateUtils();
        }
        return csdkUpdateUtils;
    }

    /**
     * 显示服务器的更新信息，点击“更新”用浏览器打开下载地址
     */
    public void showUpdate(final Activity activity, String msg, final String url, String ext1, String ext2) {
        // Not cancelable and with no second button, so back or an outside touch cannot close it.
        // The update button closes it, as an AlertDialog button does, and starts the viewer.
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .show();
    }
}
