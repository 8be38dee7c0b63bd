/*
 * Keeps the game activity and the application context in static fields, starts LaunchService when
 * it is not already running, and asks it by broadcast to restart the game. initiaize must run
 * before startService or sendRestartBroadcast, because both use the stored references. A restart
 * broadcast is sent only after initRestartGameTag has set mRestartGameType to 1, and sending it
 * resets the flag, so each call to initRestartGameTag yields at most one broadcast.
 */
package sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import com.norlevo.remote.LaunchService;

import sdk.Common.Log;

public class appNative {
	public static final String TAG = "appNative";

	private static final String mLaunchService = "com.norlevo.remote.LaunchService";

	public static Context mAppContext = null;
	public static Activity mAppActivity = null;
	public static int mRestartGameType = 0;
	
	static public void initiaize(Activity activity) {

		mAppActivity = activity;
		mAppContext = mAppActivity.getApplicationContext();
	}

	public static void startService(String szServiceClassName, Class<?> cls) {
		boolean serviceRunning = false;

		ActivityManager am = (ActivityManager) mAppContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Matches running services by class name so that a service already running is not started
		// again.
		List<ActivityManager.RunningServiceInfo> services = am
				.getRunningServices(Integer.MAX_VALUE);
		for (ActivityManager.RunningServiceInfo runningServiceInfo : services) {
			if (szServiceClassName.equals(runningServiceInfo.service
					.getClassName())) {
				Log.i(TAG, "[HARRY]: Service: " + szServiceClassName
						+ " already running!");
				serviceRunning = true;
				break;
			}
		}
		if (!serviceRunning) {
			Intent service = new Intent(mAppActivity, cls);
			service.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mAppActivity.startService(service);
		}
	}

	public static void startAllService() {

		startService(mLaunchService, LaunchService.class);
	}

	public static void initRestartGameTag() {
		mRestartGameType = 1;
	}

	public static void sendRestartBroadcast() {
		if (mRestartGameType == 1) {
			mRestartGameType = 0;

			Log.i(TAG, "[HARRY]: sendRestartBroadcast: [" + mAppActivity + "]");
			Intent intent = new Intent(LaunchService.BROADCAST_ACTION);

			Bundle bundle = new Bundle();
			// The bundle asks LaunchService for FLAG_RESTARTGAME under its SERVICE_OP key.
			bundle.putInt(LaunchService.SERVICE_OP, LaunchService.FLAG_RESTARTGAME);
			intent.putExtras(bundle);

			mAppActivity.sendBroadcast(intent);
		}
	}
}
