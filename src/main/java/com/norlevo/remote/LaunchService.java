/*
 * Runs a sticky background service that shows daily tip notifications read from a JSON asset.
 * onCreate clears old notifications, loads the title and tips into an array indexed by tip ID,
 * registers a receiver for BROADCAST_ACTION and starts a background loop that wakes every five
 * minutes and calls PushNotification on the main thread. Each start intent carries an int under
 * SERVICE_OP that onServiceOp dispatches. onDestroy stops the loop through the shared mStop flag
 * and unregisters the receiver.
 */
package com.norlevo.remote;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.text.format.Time;
import android.util.Log;

import com.norlevo.tap.WelcomeActivity;
import com.yq.mfdld.uc.R;

import java.io.InputStream;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Service implements
 * support START_STICKY
 * Service does the loop functions:
 * 1. notification
 * 2. only handles ops FLAG_IDLE, FLAG_RESTARTGAME and FLAG_RESTARTSERVICE
 */
public class LaunchService extends Service {

	private static final String TAG = "LaunchService";
	public static final int FLAG_IDLE = 0;
	public static final int FLAG_RESTARTGAME = 1;
	public static final int FLAG_RESTARTSERVICE = 2;
	public static final String SERVICE_OP = "op";
	public final static String BROADCAST_ACTION = "com.norlevo.harry.LaunchBroadcastReceiver";
	private static final String mNotifyConfigJson  = "notification.json";

	private static int mInitServiceSelf = 0;
	private static int mInitServiceCounter = 0;
	private static int mInitServiceLaunch = 0;
	private String mNotifyTitle = "magician";
	/**
	 * Indexed by tip ID, with one extra slot; stays null if the asset cannot be read or parsed,
	 * which makes PushNotification do nothing.
	 */
	private NotifyObject[] mNotifyObjectArray = null;
	private LaunchBroadcastReceiver receiver = null;
	
	/**
	 * Written on the main thread and read by the background loop, hence volatile; true means the
	 * loop should end.
	 */
	private volatile boolean mStop = true;
	private NotificationManager mNM = null;
	/**
	 * Reused on every tick to get the current local hour (0 to 23), so it must exist before the
	 * first tick.
	 */
	private Time mTickTime = null;

	public LaunchService() {
		super();
		++ mInitServiceSelf;
        Log.i(TAG,"[HARRY]: ctor : " + mInitServiceSelf + " [" + this + "]");
	}

	public class LaunchBinder extends Binder {
		LaunchService getService() {
			return LaunchService.this;
		}
	}

	private final IBinder mBinder = new LaunchBinder();

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}
	
	@Override
	public void onCreate() {
		
		Log.i(TAG,"[HARRY]: LaunchService onCreate : " + mInitServiceSelf + " [" + this + "]");
		
		/*
		 * User Notification Manager
		 */
		mNM = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // Removes notifications left from an earlier run of the service.
        mNM.cancelAll(); 
        
        /*
         * Read notification config JSON
         */
        mTickTime = new Time(); 
        mTickTime.setToNow();
        // Must run before the counter starts so the first tick already sees the loaded tips.
        readAppInternalJson(mNotifyConfigJson);
        
        /*
         * Register Receiver
         */
        registerCustomReceiver();
        
        /*
         * Start Counter
         */
        startCounter(0);

	}

	private void registerCustomReceiver() {
	    IntentFilter filter = new IntentFilter(BROADCAST_ACTION);
        receiver = new LaunchBroadcastReceiver();
        
        Log.i(TAG,"[HARRY]: registerCustomReceiver: [" + receiver + "]");
        registerReceiver(receiver, filter);
	}
	
	/**
	 * Clears the field after unregistering, so a second call does nothing.
	 */
	private void unregisterCustomReceiver() {
        if( receiver != null ) {
            Log.i(TAG,"[HARRY]: unregisterCustomReceiver: [" + receiver + "]");
        	unregisterReceiver(receiver);
        	receiver = null;
        }
	}
	
    private void idleExecute() {
    }
    
    private void restartGame() {
		++ mInitServiceLaunch;
		Log.i(TAG,"[HARRY]: restart Game time:" + mInitServiceLaunch );
    }
    
    private void restartService() {
		++ mInitServiceCounter;
		Log.i(TAG,"[HARRY]: restart Service time:" + mInitServiceCounter);
    }
    
    /**
     * A null intent, as a sticky restart may deliver, is only logged.
     */
    private void onServiceOp(Intent intent, int startId) {
    	if(intent != null ) {
        	Bundle bundle = intent.getExtras();
        	if(bundle != null) {
        		// A missing key reads as 0 and so runs the FLAG_IDLE branch.
        		int op = bundle.getInt(LaunchService.SERVICE_OP);
        		switch(op) {
        		case FLAG_IDLE:
        			idleExecute();
        			break;
        		case FLAG_RESTARTGAME:
        			restartGame();
        			break;
        		case FLAG_RESTARTSERVICE:
        			restartService();
        			break;
        		default:
        			Log.i(TAG,"[HARRY]: do not handle op:" + op);
        			break;
        		}
        	}
        	else {
    			Log.i(TAG,"[HARRY]: LaunchService onServiceOp : bundle is null. [" + this + "]");            		
        	}
        }
        else {
			Log.i(TAG,"[HARRY]: LaunchService onServiceOp : intent is null. [" + this + "]");                	        	
        }
    }
	
	@Override
	public void onStart(Intent intent, int startId) {
		/*
		 * for under 2.0
		 */
		Log.i(TAG,"[HARRY]: LaunchService onStart : " + startId + " : " + intent + " [" + this + "]");
		onServiceOp(intent,startId);
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		/*
		 * For above 2.0
		 */
		Log.i(TAG,"[HARRY]: LaunchService onStartCommand : " + startId + " : " + intent + " [" + this + "]");		
		onServiceOp(intent,startId);
		// Asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		Log.i(TAG,"[HARRY]: LaunchService onDestroy : [" + this + "]");
		// The loop only notices the flag after its current sleep ends, up to five minutes later.
		stopCounter();
		unregisterCustomReceiver();
	}

	/*
	 * Which hour the notification happen
	 */
	public void PushNotification(int counter) {
		
		mTickTime.setToNow();
		long currentTMs = System.currentTimeMillis();
		int nowHour = mTickTime.hour;
		// no config loaded
		if( mNotifyObjectArray == null ) {
			return;
		}
		int arrayLength = mNotifyObjectArray.length;
		int notifyId = 0;
		NotifyObject notifyObject = null;
		// Starts at 1, so a tip with ID 0 is never checked; null slots are IDs the config left
		// out.
		for(int i=1; i < arrayLength; i++) {
			notifyObject = mNotifyObjectArray[i];
			// IDs in the config may leave gaps
			if( notifyObject == null ) {
				continue;
			}
			// True only when the tip's start hour equals the current hour and the time is past its
			// block; it then blocks the tip for 24 hours. Example: start 9, shown at 9:04, so the
			// next ticks that hour are refused.
			if( notifyObject.notifyThis(currentTMs,nowHour) ) {
				
				CharSequence tickText = mNotifyTitle;
				notifyId = notifyObject.mID;
				// Cancelling first replaces any earlier notification with the same ID.
				mNM.cancel(notifyId);				
				
				Notification notification = new Notification(R.drawable.icon,tickText,currentTMs);				
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notification.defaults = Notification.DEFAULT_SOUND; 

                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setClass(LaunchService.this, WelcomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // Every tip uses the same intent, so tapping any of them opens WelcomeActivity.
                PendingIntent ct = PendingIntent.getActivity(LaunchService.this, 0,intent, 0);
                notification.setLatestEventInfo(LaunchService.this, mNotifyTitle,notifyObject.mContent, ct);
                
                mNM.notify(notifyId, notification);		        
			}
		}
	}
	
	/**
	 * The loop counter starts at initVal and grows by one per tick.
	 */
	private void startCounter(int initVal) {

		AsyncTask<Integer, Integer, Integer> task = new AsyncTask<Integer, Integer, Integer>(){

			@Override
			protected Integer doInBackground(Integer... vals) {
				Integer initCounter = vals[0];
				// Each pass publishes before sleeping, so the first check happens at once.
				while( !mStop ) {
					publishProgress(initCounter);
					try {
						// 300 * 1000 ms is five minutes between checks.
						Thread.sleep(300*1000L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					initCounter = initCounter + 1;
				}
				return initCounter;
			}

			@Override
			protected void onProgressUpdate(Integer... values) {
				super.onProgressUpdate(values);
				int counter = values[0];
				// Checked again on the main thread so no notification is shown after stopCounter.
				if(!mStop) {
					PushNotification(counter);
				}
			}

				@Override
				protected void onPostExecute(Integer val) {
				}
				
			
		};
		
		// Cleared before the task starts so its loop does not exit on its first test.
		mStop = false;
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0);        
	}
	
	private void stopCounter( ) {
		mStop = true;
	}
	
	/*
	 * Load notification config from built-in json file
	 */

	private void readAppInternalJson(String appInfoName) {
		
		String res = readAssetsJsonFile(appInfoName);
		if( res != null) {
			try {
				JSONObject dataJson = new JSONObject(res);
				mNotifyTitle   = dataJson.getString("title");					
				JSONArray jsonArray = dataJson.getJSONArray("tips");
				int iSize = jsonArray.length();
				// One slot per tip plus slot 0, so with 3 tips the IDs 0 to 3 fit.
				mNotifyObjectArray = new NotifyObject[iSize+1];
				for( int i=0; i<iSize; i++) {
					JSONObject jsonObj = jsonArray.getJSONObject(i);
					int ID = jsonObj.getInt("ID");
					int Start = jsonObj.getInt("Start");
					int End = jsonObj.getInt("End");
					String Content = jsonObj.getString("Content");
					// A repeated ID replaces the earlier tip; a parse error stops the loop and
					// leaves the tips read so far in place.
					mNotifyObjectArray[ID] = new NotifyObject(ID,Start,End,Content);
				}
			} catch (JSONException e) {
				Log.i(TAG,"read notification.json failed");
				e.printStackTrace();
			}			
		}
	}

	/**
	 * Returns the whole asset decoded as UTF-8, or null if it cannot be opened or read.
	 */
	public String readAssetsJsonFile(String fileName) {
		
		String res=null; 
		try {
	   	   	InputStream in = this.getAssets().open(fileName);
	       	int length = in.available();
	       	byte[] buffer = new byte[length];
	       	in.read(buffer);
	       	in.close();

	       	res = EncodingUtils.getString(buffer, "UTF-8");
	    } catch (Exception e) {
	       	Log.e(TAG,"ERROR: 文件读取错误:" + fileName);
	       	e.printStackTrace();
	    }
		return res;
	}    
    
}
