/*
 * A plain Dialog that shows the csdk_dialog layout with the given text as its loading message.
 */
package com.a8.csdk.http;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.yq.mfdld.uc.R;

/**
 * 请求进行时显示的加载对话框
 */
public class CSDKCustomProgressDialog extends Dialog {

    public CSDKCustomProgressDialog(Context context, String msg) {
        super(context);
        // The layout must be set before findViewById runs, or the lookup finds no tv_loadingmsg
        // and the cast call fails.
        setContentView(R.layout.csdk_dialog);
        ((TextView) findViewById(R.id.tv_loadingmsg)).setText(msg);
    }
}
