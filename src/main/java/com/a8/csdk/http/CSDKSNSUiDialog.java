/*
 * A Dialog on the given activity that only sets the csdk_sns_ui layout; no button handling happens
 * here.
 */
package com.a8.csdk.http;

import android.app.Activity;
import android.app.Dialog;

import com.yq.mfdld.uc.R;

/**
 * 用户设置对话框：社区、登出、用户中心、切换账号
 */
public class CSDKSNSUiDialog extends Dialog {

    public CSDKSNSUiDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.csdk_sns_ui);
    }
}
