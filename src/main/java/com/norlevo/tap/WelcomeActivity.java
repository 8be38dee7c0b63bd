/*
 * On create, prepares the native layer and the static app config, opens the patcher activity, and
 * finishes itself.
 */
package com.norlevo.tap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import sdk.appNative;

/**
 * 启动界面：加载配置后打开补丁界面
 */
public class WelcomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come first, because loadConfig reads appNative.mAppContext.
		appNative.initiaize(this);
		appConfig.loadConfig();
		startActivity(new Intent(this, patcher.class));
		// finish removes this screen, so back from patcher does not return here.
		finish();
	}
}
