/*
 * Contract that a channel SDK adapter implements so that AllyPlatformEntry can forward
 * initialization, keys, payment, login, role reporting, activity lifecycle events and exit to it.
 */
package sdk.ally;

import android.app.Activity;
import android.content.Intent;

public interface AllyInterface {
	
	public void initiaize(Activity activity);
	public void doSetSdkKey(String PAY_ID,  String PAY_RSA_PRIVATE, String PAY_RSA_PUBLIC);
	/**
	 * AllyPlatformEntry.pay passes these arguments through unchanged and calls this method on the
	 * UI thread.
	 */
	public void pay(String szAcount, int iCNY, int iStone,int gameServerID, long roleId);
	public void collectRoleLoginInfo(int loginType, String serverID, String serverName, String roleID, String roleName, int roleLv);
	
	public void login();
	
	public void onCreate();
	public void onResume();
	public void onPause();
	public void onStart();
	public void onRestart();
	public void onStop();
	public void onDestroy();
	public void onNewIntent(Intent intent);
	
	public void exit();
}
