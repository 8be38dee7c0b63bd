/*
 * Forwards matching broadcasts to LaunchService. onReceive reads the int under
 * LaunchService.SERVICE_OP from the broadcast extras, and only FLAG_RESTARTGAME or
 * FLAG_RESTARTSERVICE leads to startService, which starts the service with that op.
 */
package com.norlevo.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/*
 * BroadcastReceiver implements
 */
public class LaunchBroadcastReceiver extends BroadcastReceiver {

	private static final String TAG = "LaunchBroadcastReceiver";
	
	/**
	 * Static, so these count every instance and every broadcast in the process, not per receiver.
	 */
	private static int mInitCounter = 0;
	private static int mReceiveCounter = 0;

	public LaunchBroadcastReceiver() {
		
		super();
		++ mInitCounter;
		Log.i(TAG,"[HARRY]: initialize time: " + mInitCounter + " [" + this + "]");
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		++ mReceiveCounter;
		Log.i(TAG,"[HARRY]: onReceive:" + mReceiveCounter + " [" + this + "]");
		if( intent != null ) {
			Bundle bundle = intent.getExtras();
			if(bundle != null) {
				// Bundle.getInt returns 0 when the key is absent, which equals FLAG_IDLE, so such
				// broadcasts are logged and dropped.
				int type = bundle.getInt(LaunchService.SERVICE_OP);
				if( type == LaunchService.FLAG_RESTARTGAME || type == LaunchService.FLAG_RESTARTSERVICE) {
					Log.i(TAG,"[HARRY]: begin start Service: onReceive: " + type);
					startService(context,intent,type);
				}
				else {
					Log.i(TAG,"[HARRY]: do not handle type:" + type);
				}
			}
			else {
				Log.i(TAG,"[HARRY]: onReceive : bundle is null.");
			}
		}
		else {
			Log.i(TAG,"[HARRY]: onReceive : intent is null.");
		}
	}

    /**
     * Reuses all extras of the broadcast, sets the op to InFlag and starts LaunchService with
     * them, so LaunchService.onServiceOp gets the same op.
     */
    private void startService(Context mPluginContext, Intent intent, int InFlag ) {
    	Bundle bundle = intent.getExtras();
    	if( bundle != null ) {
    		bundle.remove(LaunchService.SERVICE_OP);
    	}
    	else {
    		bundle = new Bundle();
    	}

		bundle.putInt(LaunchService.SERVICE_OP, InFlag);

        Intent i = new Intent(mPluginContext, LaunchService.class);
        i.putExtras(bundle);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mPluginContext.startService(i);
    }    
    
}
