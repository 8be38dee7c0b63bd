/*
 * Runs the update screen shown before the game. onCreate loads the layout, sets up the native
 * patcher through setJNIEnv and calls startPatch, whose callbacks arrive in the static methods
 * here. updateRequest turns the native update flags and sizes into a confirmation dialog.
 * Confirming sends updateCommand and enables a one-second timer that polls getProgress and posts
 * the result to mUiRefreshHandler for the progress bar and label. unpackApk installs a full or
 * patch APK on a worker thread, and startGame hands over to the harry activity. The callbacks
 * share static fields and rely on onCreate having set mPatcher.
 */
package com.norlevo.tap;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yq.mfdld.uc.R;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import sdk.Common.SystemUtilitys;
import sdk.Common.utilitys;
import sdk.appNative;

public class patcher extends Activity {

	public static final String TAG = "patcher";
	//更新的包类型
	private static final int UPDATE_TAG_NONE = 0x00000000;
	private static final int UPDATE_TAG_APK  = 0x00000001;
	private static final int UPDATE_TAG_LIB  = 0x00000002;
	private static final int UPDATE_TAG_RES  = 0x00000004;
	private static final int UPDATE_TAG_FULLAPK  = 0x00000008;
	private static final int UPDATE_TAG_Exception  = 0x00000020;
	
	/**
	 * Argument to updateCommand: REPEAT after a failed attempt, NORMAL otherwise.
	 */
	private static final int UPDATE_COMMAND_NORMAL = 1;
	private static final int UPDATE_COMMAND_REPEAT = 2;
	
	
	/**
	 * Message codes for mUiRefreshHandler.
	 */
	private static final int Refresh_None = 0;
	private static final int Refresh_Immediately = 1;
	private static final int UNPACK_START = 2;
	private static final int UNPACK_COMPLETE = 3;
	private static final int RestartPatch = 4;
	
	/****************************************************************************************/
	// 载入本地库
	static{
		// Loaded when the class is initialized, before onCreate makes any native call; zip is
		// loaded before patcher.
		System.loadLibrary("zip");
		System.loadLibrary("patcher");
	}
	
	
	/**
	 * Last Tag received from native code; the OK button reads its exception bit to choose the
	 * update command.
	 */
	private static int m_iPatchTag = UPDATE_TAG_NONE;
	private static patcher		mPatcher = null;
	private static ProgressBar  myProgressBar = null;
	private static TextView 	mTextViewInfo = null;
	//消息框体
	private static AlertDialog mDialog = null;
	/**
	 * When true, onCreate goes straight to startGame with no dialog and no patch check.
	 */
	private static boolean mIngorePatch = false;
	
	private static int m_iPercent = 0;
	private static String m_sPercentInfo;
	
	private SPercnetData m_sPercentData = new SPercnetData();
	private Timer mTimer;
	/**
	 * Gate for the timer task; while it is false, each tick posts nothing.
	 */
	private boolean m_bEnableSchedule = false;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		setContentView(R.layout.patcher);	
		
		mPatcher = patcher.this;
		appNative.initiaize(this);

		mTextViewInfo = (TextView) findViewById(R.id.textinfo);
		mTextViewInfo.setText("检查更新...");	
		
		myProgressBar = (ProgressBar) findViewById(R.id.progressBar_update);
		myProgressBar.setVisibility(View.INVISIBLE);
		
		// The JNI environment is set before any other native call in this method.
		setJNIEnv();
		
		if(mIngorePatch){
			startGame();	
		}else{

			initAlterdialog();	
			//初始化应用信息
			startPatch(appConfig.mInternalPath, appConfig.mLocalFilesPath, appConfig.mSdkDataPath, appConfig.mApkName);
		}
		
		// The timer is created after startPatch returns; its task posts only after
		// m_bEnableSchedule has been set by the OK button or updateProgress.
		mTimer = new Timer();
		setTimerTask();
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Cancelling stops the timer thread, so no progress messages are posted after the activity
		// is destroyed.
		mTimer.cancel();
	}
	
	private void setTimerTask()
	{
		// The first run comes after 1000 ms and then every 1000 ms, on the Timer's own thread, so
		// the UI is touched only through mUiRefreshHandler. getProgress must return
		// "percent-info": "42-Checking" gives 42 and "Checking", and a non-numeric percent makes
		// parseInt throw.
		mTimer.schedule(new TimerTask(){
			@Override
			public void run(){
				if (m_bEnableSchedule == false)
					return;
				
				//进度格式为 "百分比-信息"
				String[] sArray = getProgress().split("-");
					
				Message msg = mPatcher.mUiRefreshHandler.obtainMessage();
				msg.what = Refresh_Immediately;
				Bundle b = new Bundle();
				b.putInt("Percent", Integer.parseInt(sArray[0]));
				b.putString("DataInfo", sArray[1]);
				msg.setData(b);
				msg.sendToTarget();
			}
			
		}, 1000, 1000);
	}
	
	
	private void initAlterdialog()
	{
		mDialog = new AlertDialog.Builder(this).create();
		// Touching outside cannot dismiss the dialog, so the user must choose a button.
		mDialog.setCanceledOnTouchOutside(false);
		//消息框体与按钮
		mDialog.setButton(appConfig.mOkBtn, new DialogInterface.OnClickListener() {
			// With Tag 0x22 the exception bit is set and REPEAT is sent; with Tag 0x02 NORMAL is
			// sent.
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				//设置补丁模式为： 异常时重试更新，否则正常更新
				if ((m_iPatchTag & UPDATE_TAG_Exception) == UPDATE_TAG_Exception)
					updateCommand(UPDATE_COMMAND_REPEAT);
				else
					updateCommand(UPDATE_COMMAND_NORMAL);
				// Enabling the flag after the command starts progress polling.
				m_bEnableSchedule = true;
			}
		});
		
		mDialog.setButton2(appConfig.mCancelBtn, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton)
			{
				// Cancel ends the process without starting the game.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
	    });			
	}
	
	
	/***********************************************************************
	 * * JNI 接口函数 *
	 * *********************************************************************
	 */
	public native void setJNIEnv();
	public native void sayHello(String string);
	public native String getProgress();
	public native SPercnetData getStructArray(SPercnetData Array);
	public native int  startPatch(String strInternal, String strLocalFilesPath, String strPatchPath, String strAPKName);
	public native void updateCommand(int iCommand);
	public native void initPackageResourcePath(String str);
	
	/***********************************************************************
	 * * JAVA 回调函数供SDK调用 *
	 * *********************************************************************
	 */
	private Handler mUiRefreshHandler = new Handler(){
		// Runs on the thread that created the activity. Each code is posted from another thread:
		// Refresh_Immediately by the timer, RestartPatch by updateRequest, and the unpack codes by
		// unpackApk.
		public void handleMessage(Message msg) {
			switch(msg.what){
				case Refresh_Immediately:
				{
					// The bar starts hidden and is revealed on the first progress tick.
					if(myProgressBar.isShown() == false)
						myProgressBar.setVisibility(View.VISIBLE);
				
					Bundle b = msg.getData();
					int iPercent = b.getInt("Percent");
					String sDataInfo = b.getString("DataInfo");
								
					myProgressBar.setProgress(iPercent);
					mTextViewInfo.setText(sDataInfo);
				}
				break;
				case UNPACK_START:
				{	
					myProgressBar.setVisibility(View.INVISIBLE);
					mTextViewInfo.setText("解压中...");							
				}
				break;
				case UNPACK_COMPLETE:
				{
					mTextViewInfo.setText("安装游戏...");							
				}
				break;
				case RestartPatch:
				{
					myProgressBar.setVisibility(View.INVISIBLE);
					myProgressBar.setProgress(0);
					mTextViewInfo.setText("检查更新...");
					
					// RestartPatch also stops polling until the user confirms again.
					m_bEnableSchedule = false;
				}
			}
		}
	};
	
	
	/**
	 * Checks run in order. The exception bit wins over any size bits, then APK or full APK, then
	 * library or resource; if none is set, the method returns without a dialog.
	 */
	public static void updateRequest(int Tag, int InPackageSize, int InLibSize, int InResouceSize){
		
		m_iPatchTag = Tag;
		int resultAPK;
		int resultOther;
		
		resultAPK = Tag & (UPDATE_TAG_APK|UPDATE_TAG_FULLAPK);
		resultOther = Tag & (UPDATE_TAG_LIB|UPDATE_TAG_RES);
		
		//构造提醒消息框
		String szInfo;
		if ((Tag & UPDATE_TAG_Exception) == UPDATE_TAG_Exception){

			//通知UI线程，界面更改为失败重试界面
			mPatcher.mUiRefreshHandler.sendEmptyMessage(RestartPatch);
			szInfo = "网络异常，是否重试更新？";
		}
		else if(resultAPK > 0 ){
			// Integer division truncates: 5,000,000 bytes gives 4 MB, while 500,000 bytes gives 0
			// MB and falls back to 488 KB.
			int iMB =  InPackageSize / 1048576;
			if(iMB == 0){	
				int iKB = InPackageSize / 1024;
				szInfo = "本次需要下载的包大小为: " + iKB + " KB";
			}else{
				szInfo = "本次需要下载的包大小为: " + iMB + " MB";
			}
			Log.d(TAG, "updateRequest:" + szInfo);
		}else if(resultOther > 0 ){
			//本次更新的包大小
			float fSize = InLibSize + InResouceSize;
			
			// The sum is shown as a float with one decimal: a library of 300,000 plus resources of
			// 200,000 is 500,000 bytes, fMB is 0.48 and under 1, so the text reads 488.3 KB.
			float fMB = fSize / 1048576;
			if(fMB < 1){
				float fKB = fSize/ 1024.0f;
				String sInfoKB = String.format("%.1f",fKB);
				szInfo = "本次需要更新资源文件，更新总大小为: " + sInfoKB + " KB";
			}
			else{
				String sInfoMB = String.format("%.1f",fMB);
				szInfo = "本次需要更新资源文件，更新总大小为: " + sInfoMB + " MB";
			}		
			Log.d(TAG, "updateRequest:" + szInfo);	
		}
		else{
			Log.d(TAG, "本次不需要更新");
			return;			
		}
		
		//设置更新信息,打开对话框提示更新信息
		String [] szInfoArray = new String[]{ "更新信息", szInfo};
		// mHandler does not check what and shows mDialog with this title and text; posting lets
		// this callback run off the UI thread.
		Message mes = new Message();
		mes.what = 1;
		mes.obj = szInfoArray;
		mHandler.sendMessage(mes);	
	}
	
	public static void updateProgress(int InPercent, String strDataInfo)
	{
		m_iPercent = InPercent;
		m_sPercentInfo = strDataInfo;
		
		// Enabling the flag lets the timer start posting progress.
		mPatcher.m_bEnableSchedule = true;
	}
	
	public static boolean createPath(String strPath)
	{			
		// Returns true when the path already exists or mkdirs creates it with any missing parents,
		// and false when creation fails.
		File file = new File(strPath);
		boolean bCreate = true;
		if(!file.exists())
		{
			bCreate = file.mkdirs();
		}
		
		return bCreate;
	}
	
	
	public static void startGame()
	{
		// Polling stops first so no refresh lands during the hand-over. FLAG_ACTIVITY_NEW_TASK is
		// set because the launch goes through the application context, not an activity. The launch
		// and finish happen after a 200 ms pause on a worker thread, and an interrupt during that
		// pause skips both.
		mPatcher.m_bEnableSchedule = false;
		
		final Intent intent = new Intent(mPatcher, harry.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		new Thread(new Runnable(){
			@Override
			public void run(){
				try{
					Thread.sleep(200);
					
					mPatcher.getApplicationContext().startActivity(intent);
					mPatcher.finish();
					
				}catch (InterruptedException e){
					e.printStackTrace();
				}
			}
		}).start();
		
	}
	
	
	public static void unpackApk(int iTag)
	{
		// Stores the tag for the worker and stops progress polling.
		m_iPatchTag = iTag;
		mPatcher.m_bEnableSchedule = false;

		Thread downLoadThread = new Thread(new Runnable()
		{
			@Override
			public void run()
			{			
				// Starts as the full APK path and is replaced by the patch APK path only when the
				// FULLAPK bit is clear. resultAPK is therefore 0 or 8: Tag 0x01 takes the patch
				// route and 0x08 the full one.
				String sApkPath = appConfig.mPatchFullAPKFile + "/" + appConfig.mApkName;		
			
				int resultAPK = m_iPatchTag & UPDATE_TAG_FULLAPK;
				sdk.Common.Log.d(TAG, "[FullApkPath]:" + sApkPath +"[resultAPK Tag:]"+resultAPK);
				if (resultAPK == 0)
				{
					mPatcher.mUiRefreshHandler.sendEmptyMessage(UNPACK_START);
					String apkPath;

					// 开启的程序的Context，使用其携带路径的方法
					apkPath = mPatcher.getApplicationContext().getPackageCodePath();
		
					// The running APK is unpacked, and its assets folder is moved under the local
					// files path.
					SystemUtilitys.unZip(apkPath,  appConfig.mLocalUnZipFilesPath); 
					
					String sFromPath = appConfig.mLocalUnZipFilesPath + "assets/";
					String sToPath = appConfig.mLocalFilesPath + "/assets/";
					
					SystemUtilitys.fileMove(sFromPath, sToPath);
					sApkPath = appConfig.mPatchAPKFile + "/" + appConfig.mApkName;
					sdk.Common.Log.d(TAG, "[HARRY]: find jni apk:" + sApkPath);
				}
					
				mPatcher.mUiRefreshHandler.sendEmptyMessage(UNPACK_COMPLETE);
				
				if (resultAPK == UPDATE_TAG_FULLAPK)	
				{
					//全包更新需要删除补丁文件夹下的更新文件，防止安装完成后自动启动补丁
					deletePatchPath();
				}
				
				installAPK(sApkPath);
			}
		});
		downLoadThread.start();
	}	

	
	public static void deletePatchPath()
	{
		//全包更新的安装流程中开机自启的安装tag需要被删除，并且要清除建立的更新的文件夹		
		utilitys.deleteFile(appConfig.mLocalFilesPath, 0);

		Log.d(TAG, "deletePatchPath for installing Full_apk success");
	}
		
	/**
	 * A missing file is only logged. Otherwise a file URI with the package-archive MIME type is
	 * opened in a new task from appNative.mAppActivity.
	 */
	public static void installAPK(String sApkPath)
	{	
		File apkfile = new File(sApkPath);
		if (!apkfile.exists()) 
		{
			sdk.Common.Log.d(TAG, "[HARRY]: install apk:" + sApkPath + " {Failed}");
		}
		else 
		{
			// ！！！必须提升一次权限,否则无法安装！！！
			SystemUtilitys.modifyPathPermission(sApkPath);
			sdk.Common.Log.d(TAG, "[HARRY]: start to install apk:" + sApkPath);
			Intent intentInstall = new Intent(Intent.ACTION_VIEW);
			intentInstall.setDataAndType(Uri.parse("file://"+apkfile.toString()),"application/vnd.android.package-archive");
			intentInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			appNative.mAppActivity.startActivity(intentInstall);	
			sdk.Common.Log.d(TAG, "[HARRY]: finish install apk:");
		}
	}
	
	public static String getPackageAssertsPath()
	{
		// getPackageResourcePath gives the full path of this app's installed APK.
		return mPatcher.getPackageResourcePath();
	}

	
	/***********************************
	 */
	//声明Handler对象
	private static Handler mHandler = new Handler(new Handler.Callback() 
	{
		// Expects msg.obj to be a String array of title then message, and mDialog to have been
		// built by initAlterdialog.
		public boolean handleMessage(Message msg) 
		{
			String [] texts = (String[])msg.obj; //texts 0:title   1:msg
			mDialog.setTitle(texts[0]);
			mDialog.setMessage(texts[1]);
			mDialog.show();
			return true;
		}
	});

}
