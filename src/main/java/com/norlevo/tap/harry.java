/*
 * Hosts the Cocos2d-x game activity: a static block binds the native game library when the class
 * loads, onCreate sets up a wake lock, native and platform helpers, configuration and three
 * reusable dialogs, and lifecycle callbacks are forwarded to AllyPlatformEntry. Native code
 * reaches Java through the public static methods, which post requests to the static mHandler so
 * the dialogs are filled and shown on the handler's thread. The edit dialog shares one EditText;
 * GetInput reports the button pressed, and GetInputString returns that field's text. exitGame
 * notifies, runs native shutdown and then kills the process.
 */
package com.norlevo.tap;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import sdk.Common.EmojiUtil;
import sdk.Common.Log;
import sdk.ally.AllyPlatformEntry;
import sdk.appNative;

public class harry extends Cocos2dxActivity{
	private static final String TAG = "harry";
	/**
	 * Message codes handled by mHandler; openMixedDialog passes one of these as Message.what
	 * together with a String array in Message.obj.
	 */
	private static final int dialog_Alter = 1;
	private static final int dialog_EditText = 2;
	private static final int dialog_loadlib = 3;
	private static final int Join_QQ_Group = 4;
	
	/**
	 * Set in onCreate; the static handler and joinQQGroup use it as their Context, so they depend
	 * on onCreate having run first.
	 */
	private static harry context = null;
	PowerManager.WakeLock mWakeLock;
	
	private static AlertDialog mDialog = null;
	private static AlertDialog mEditDialog = null;
	private static AlertDialog mLoadlibDialog = null;
	private static EditText mEditText = null;
	
	//声明Handler对象
	private static Handler mHandler = new Handler(new Handler.Callback() 
	{
		// Dispatches on msg.what. For the dialog codes, msg.obj must be a String array of title
		// and message, plus a third entry with the preset text for the edit dialog, or the cast or
		// index fails. Returning true marks every message as handled.
		public boolean handleMessage(Message msg) 
		{
			if (msg.what == dialog_Alter) 
			{
				String[] texts = (String[])msg.obj;
				mDialog.setTitle(texts[0]);
				mDialog.setMessage(texts[1]);
				mDialog.show();
				Log.d(TAG, "[HARRY]: AlertDialog.show!");
			}else if(msg.what == dialog_EditText){
				
				
				// The field is created once, on the first edit request, and attached to
				// mEditDialog; later requests reuse it. GetInputString and ForceHideKeyBord
				// therefore need at least one edit request to have run.
				if(mEditText == null){
					mEditText = new EditText(context){
						@Override
						protected void onTextChanged(final CharSequence text, final int start,
								final int lengthBefore, final int lengthAfter) {

							// Typed or pasted emoji are stripped. setText re-enters this method,
							// but the filtered text contains none, so the second pass changes
							// nothing; the cursor is then moved to the end.
							if(EmojiUtil.containsEmoji(getText().toString())){
								Toast.makeText(context.getApplicationContext(), "内容中含有表情被过滤", Toast.LENGTH_SHORT).show();
								setText(EmojiUtil.filterEmoji(getText().toString()));
								setSelection(getText().toString().length());
							}
						}
					};
					mEditText.setSingleLine( true );
					mEditText.setFocusable(true);
					mEditDialog.setView(mEditText);
				}
				// Selecting all on focus lets the user replace the preset value with one
				// keystroke.
				mEditText.setSelectAllOnFocus(true);
				mEditText.selectAll();
				String [] texts = (String[])msg.obj;
				mEditDialog.setTitle(texts[0]);
				mEditDialog.setMessage(texts[1]);
				mEditText.setHint(appConfig.mInPutMsg);
				String old = texts[2];
				// texts[2] holds the current value; an empty string clears the field so text from
				// an earlier request does not carry over.
				if(old.length() > 0)
				{
					mEditText.setText(old);
					Log.d(TAG, "old: " + old);
				}
				else
				{
					mEditText.setText("");
				}
				mEditDialog.show();
				Log.d(TAG, "[HARRY]: mEditDialog.show!");
				
			}else if(msg.what == dialog_loadlib){
				String [] texts = (String[])msg.obj;
				mLoadlibDialog.setTitle(texts[0]);
				mLoadlibDialog.setMessage(texts[1]);
				mLoadlibDialog.show();
				Log.d(TAG, "[HARRY]: loadlobDialog.show!");
			}else if(msg.what == Join_QQ_Group){
				Toast.makeText(context, "未安装手机QQ或安装的版本不支持", Toast.LENGTH_SHORT).show();
			}else{
				Log.e(TAG, "ERROR: 没用处理的对话框消息");
			}
			return true;
		}
	});
	
	//选择加载APK内的库或补丁库，补丁库加载失败时改用APK内的库
	static{
		// Runs once when the class is loaded, before onCreate, so the native methods declared here
		// are bound before any is called. Status 1 loads the patch library file and falls back to
		// the APK's cocos2dcpp if it throws or fails to link; status 0 and any other value load
		// the APK copy directly.
		appConfig.selectLoadLibrary();
		if(appConfig.mLoadLibraryStatus == 0){
			Log.d(TAG, "[HARRY]: Load Libratry In APK![1]");
			System.loadLibrary("cocos2dcpp");
		}else if(appConfig.mLoadLibraryStatus == 1){
			try{
				Log.d(TAG, "[HARRY]: Load Libratry In Patch!");
				System.load(appConfig.mLocalLibFile);
			}catch(Exception | UnsatisfiedLinkError e){
				Log.d(TAG, "[HARRY]: Load Libratry In APK![2]");
				System.loadLibrary("cocos2dcpp");
			}
		}else{
			Log.d(TAG, "[HARRY]: Load Libratry In APK![3]");
			System.loadLibrary("cocos2dcpp");
		}
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//让CPU不休眠
		PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);  
		// SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness while it is held.
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "XYTEST");  
		// With reference counting off, the acquire here and the one in onResume do not stack, so
		// the single release in onPause frees the lock.
		mWakeLock.setReferenceCounted(false);
		mWakeLock.acquire();
		
		// Assigned before the dialogs are built and before anything can post to mHandler.
		context = this;
		context.setVisible(false);
	
		Log.d(TAG, "[HARRY]:Android App start to run!");
		appNative.initiaize(this);
		
		appConfig.loadConfig();
		
		// The three dialogs must exist before native code opens one, because the handler only sets
		// a title and message on an existing dialog.
		initAlterdialog();
		initloadlibdialog();
		initEditTextdialog();
		PhoneInfo.InitPhoneInfo(this);
		
		//最后渠道SDK
		AllyPlatformEntry.initiaize(this);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		mWakeLock.acquire();
		AllyPlatformEntry.onResume();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		mWakeLock.release();
		AllyPlatformEntry.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
		AllyPlatformEntry.onStart();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		AllyPlatformEntry.onRestart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		AllyPlatformEntry.onStop();
	}
	
	@Override
	protected void onDestroy()
	{
		Log.d(TAG, "[HARRY]:Android App start to destroy!");
		exitGame();
		super.onDestroy();
		AllyPlatformEntry.onDestroy();
		mWakeLock.release();
	}
	
	public static void exitGame()
	{
		Log.d(TAG, "[HARRY]: exitGame!");
		// The broadcast goes out and native exitApp runs before killProcess ends the process,
		// which makes killProcess the last step.
		appNative.sendRestartBroadcast();
		harry.exitApp();
		//结束当前进程
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	private void initAlterdialog(){
		
		mDialog = new AlertDialog.Builder(this).create();
		//消息框体与按钮
		mDialog.setButton(appConfig.mOkBtn, new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int whichButton){
				Log.d(TAG, "game prepares to exit!");
				// OK sets the restart tag through appNative before exiting; Cancel only dismisses
				// the dialog.
				appNative.initRestartGameTag();
				exitGame();
			}
	    });
		
		mDialog.setButton2(appConfig.mCancelBtn, new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int whichButton){			
			}
	    });	
		
	}
	
	//加载库对话框
	private void initloadlibdialog(){
		mLoadlibDialog = new AlertDialog.Builder(this).create();
		//消息框体与按钮
		mLoadlibDialog.setButton(appConfig.mOkBtn, new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int whichButton){
				// Both buttons of this dialog end the game.
				exitGame();
			}
	    });

		mLoadlibDialog.setButton2(appConfig.mCancelBtn, new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int whichButton){
				exitGame();
			}
	    });	
	}
	
	
	// 强制隐藏软键盘
	private void ForceHideKeyBord() 
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the shared field's window token.
		imm.hideSoftInputFromWindow(mEditText.getWindowToken(),  0);
	}
	
	private void initEditTextdialog(){
		mEditDialog = new AlertDialog.Builder(this).create();
		//消息框体与按钮
		mEditDialog.setButton(appConfig.mOkBtn, new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int whichButton){
				Log.d(TAG, "Game read the Input");
				// GetInput reports 1 for OK and 0 for Cancel to native code; the text itself is
				// read separately through GetInputString.
				harry.GetInput(1);
				ForceHideKeyBord();
			}
		});
        
        mEditDialog.setButton2(appConfig.mCancelBtn, new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int whichButton){
            	harry.GetInput(0);
    			ForceHideKeyBord();
            }
        }); 
	}
	
	
	/***********************************
	 */
	//关闭SDK 退出游戏
	public static void sayHello(String[] info)
	{
		// The info argument is not read; the call only asks the platform SDK to exit.
		AllyPlatformEntry.exit();
	}
	
	/***********************************
	 */
	//弹出自定义输入框
	public static void OpenAlterEditText(String [] info){
		openMixedDialog(info, dialog_EditText);
	}
	
	public static native void GetInput(int result);
	public static String GetInputString()
	{
		// Returns the shared field's current text, which may be empty.
		String str = mEditText.getText().toString();
		if(str.length() > 0)
			Log.d(TAG, "new: " + str);
		else
			Log.d(TAG, "new: 0");
		return str;
	}
	
	
	public static String GetLocalResPath()
	{
		return appConfig.mLocalFilesPath;
	}
	
	public native static void setFailTag(int status);
	
	//打开加载库对话框
	public static void OpenLoadedlibDialog(String [] info){
		openMixedDialog(info, dialog_loadlib);
	}
	
	
	/**
	 * Callable from any thread. The request is queued to mHandler, whose Looper came from the
	 * thread that initialized the class, and the dialog work runs there.
	 */
	public static void openMixedDialog(String [] info, int type){
		Message mes = new Message();
		mes.what = type;
		mes.obj = info;
		mHandler.sendMessage(mes);
	}
	
	public static boolean joinQQGroup(String key) {
	    Intent intent = new Intent();
	    // Appends the key to a fixed deep-link URI. startActivity throws when no installed app
	    // handles the URI, and this is reported as false.
	    intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
	            + key));
	    try {
	        context.startActivity(intent);
	        return true;
	    } catch (Exception e) {
	        return false;
	    }
	}
	
	
	public native static void exitApp();
	public native static void loadlibOverRestartGame();
	
	/***********************************
	 */
	
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests an RGB565 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		
		return glSurfaceView;
	}

	
}
