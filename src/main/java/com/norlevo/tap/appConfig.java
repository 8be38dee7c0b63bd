/*
 * Holds process-wide configuration in static fields. loadConfig fills the button and prompt
 * strings and the APK name from resources, and builds the patch directory layout under the app's
 * files directory. selectLoadLibrary then records in mLoadLibraryStatus whether the patched
 * library file exists. loadConfig needs appNative.mAppContext to be set, and selectLoadLibrary
 * only gives 1 after loadConfig has set mLocalLibFile.
 */
package com.norlevo.tap;

import android.content.Context;

import com.yq.mfdld.uc.R;

import java.io.File;

import sdk.appNative;

/**
 * 应用配置：按钮与提示文字、APK名称、补丁相关路径
 */
public class appConfig {
	public static String mOkBtn = null;
	public static String mCancelBtn = null;
	public static String mInPutMsg = null;
	public static String mApkName = null;

	//应用内部存储目录
	public static String mInternalPath = null;
	//补丁后的资源与库目录
	public static String mLocalFilesPath = null;
	//补丁下载目录
	public static String mSdkDataPath = null;
	//资源补丁生成的APK目录
	public static String mPatchAPKFile = null;
	//全包更新的APK目录
	public static String mPatchFullAPKFile = null;
	//解压APK的临时目录，以"/"结尾
	public static String mLocalUnZipFilesPath = null;
	//补丁库文件
	public static String mLocalLibFile = null;

	//0: 加载APK内的库，1: 加载补丁库
	public static int mLoadLibraryStatus = 0;

	/**
	 * appNative.initiaize must have run: the values come from appNative.mAppContext.
	 */
	public static void loadConfig() {
		Context context = appNative.mAppContext;
		mOkBtn = context.getString(R.string.okBtn);
		mCancelBtn = context.getString(R.string.cancelBtn);
		mInPutMsg = context.getString(R.string.inputMsg);
		mApkName = context.getString(R.string.apk_name);

		mInternalPath = context.getFilesDir().getAbsolutePath();
		// With a files directory F, the layout is: F/res for patched files; F/patch for downloads;
		// F/patch/apk and F/patch/fullapk; F/patch/unzip/; and F/res/lib/libcocos2dcpp.so for the
		// library.
		mLocalFilesPath = mInternalPath + "/res";
		mSdkDataPath = mInternalPath + "/patch";
		mPatchAPKFile = mSdkDataPath + "/apk";
		mPatchFullAPKFile = mSdkDataPath + "/fullapk";
		mLocalUnZipFilesPath = mSdkDataPath + "/unzip/";
		mLocalLibFile = mLocalFilesPath + "/lib/libcocos2dcpp.so";
	}

	public static void selectLoadLibrary() {
		// A null path, meaning loadConfig has not run, or an absent file gives 0. The check
		// repeats on each call, so a library that appears later needs another call.
		if (mLocalLibFile != null && new File(mLocalLibFile).exists()) {
			mLoadLibraryStatus = 1;
		} else {
			mLoadLibraryStatus = 0;
		}
	}
}
