/*
 * Static bridge between the game and a channel SDK adapter plus analytics. initiaize stores the
 * activity and creates an AllyCsdkInterface when no adapter exists and Platfrom_Now is
 * Platfrom_UC. Every forwarding method does nothing while mAllyInterface is null. onResume and
 * onPause also report to TCAgent and TalkingDataGA using mAppActivity, so initiaize must run
 * first. The TD section keeps one analytics account that initLoginAccount sets and setActorLevel
 * updates.
 */
package sdk.ally;

import android.content.Intent;

import com.norlevo.tap.harry;
import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import sdk.gameSdk.AllyCsdkInterface;

public class AllyPlatformEntry {
	public static final String TAG = AllyPlatformEntry.class.getSimpleName();
	
	public static harry mAppActivity = null;
	public static AllyInterface mAllyInterface = null;
	/**
	 * Decides whether initiaize creates an adapter; it does so only for Platfrom_UC.
	 */
	public static int Platfrom_Now = AllyPlatformInfo.Platfrom_UC;
	
	static public void initiaize(harry activity) {
		
		mAppActivity = activity;
		// The null check keeps an existing adapter across repeated calls, but that adapter's
		// initiaize runs again with the new activity.
		if (mAllyInterface == null && Platfrom_Now == AllyPlatformInfo.Platfrom_UC) {
			mAllyInterface = new AllyCsdkInterface();
		}
		
		if (mAllyInterface != null) {
			mAllyInterface.initiaize(activity);
		}
	}

	private static void login() {
		if (mAllyInterface != null) {
			mAllyInterface.login();
		}
	}

	private static void doSetSdkKey(String PAY_ID, String PAY_RSA_PRIVATE,
			String PAY_RSA_PUBLIC) {
		if (mAllyInterface != null) {
			mAllyInterface.doSetSdkKey(PAY_ID, PAY_RSA_PRIVATE, PAY_RSA_PUBLIC);
		}
	}

	private static void pay(final String szAcount, final int iCNY,
			final int iStone, final int gameServerID, final long roleId) {
		if (mAllyInterface != null) {
			
			// The adapter's pay always runs on the UI thread, so this method may be called from
			// any thread; the arguments are final so the Runnable can capture them.
			mAppActivity.runOnUiThread(new Runnable() {
	            public void run() {
	            	mAllyInterface.pay(szAcount, iCNY, iStone, gameServerID, roleId);
	            }
	        });
		}
	}

	private static void collectRoleLoginInfo(int loginType, String serverID, String serverName,
			String roleID, String roleName, int roleLv) {
		if (mAllyInterface != null) {
			mAllyInterface.collectRoleLoginInfo(loginType, serverID, serverName, roleID, roleName, roleLv);
		}
	}

	public static void onCreate() {
		if (mAllyInterface != null) {
			mAllyInterface.onCreate();
		}
	}

	public static void onResume() {

		// These analytics session hooks run even without an adapter, and they rely on mAppActivity
		// having been set by initiaize.
		TCAgent.onResume(mAppActivity);
		TalkingDataGA.onResume(mAppActivity);
		
		if (mAllyInterface != null) {
			mAllyInterface.onResume();
		}
	}

	public static void onPause() {

		TCAgent.onPause(mAppActivity);
		TalkingDataGA.onPause(mAppActivity);

		if (mAllyInterface != null) {
			mAllyInterface.onPause();
		}
	}

	public static void onStart() {
		if (mAllyInterface != null) {
			mAllyInterface.onStart();
		}
	}

	public static void onRestart() {
		if (mAllyInterface != null) {
			mAllyInterface.onRestart();
		}
	}

	public static void onStop() {
		if (mAllyInterface != null) {
			mAllyInterface.onStop();
		}
	}

	public static void onDestroy() {
		if (mAllyInterface != null) {
			mAllyInterface.onDestroy();
		}
	}

	public static void onNewIntent(Intent intent) {
		if (mAllyInterface != null) {
			mAllyInterface.onNewIntent(intent);
		}
	}

	public static void exit() {
		if (mAllyInterface != null) {
			mAllyInterface.exit();
		}
	}
	

	/**
	 * Native methods; calling them requires a loaded native library that provides these symbols.
	 */
	public static native void nativeLoginCallback(int value, String reson);

	public static native void nativeInitSdkFail();

	public static native void nativeReloginMsg(int value);

	//==========================For TD===========================================//
	public static final String ActiontKEY = "ActionType";
	
	/**
	 * Set by initLoginAccount and null until then, so setActorLevel does nothing before a login.
	 */
	private static TDGAAccount mTDGAAccount = null;
	private final static int mMerchandiseNone = 0;
	/**
	 * doPurchase accepts only types 1 to 99, strictly between these two bounds.
	 */
	private final static int mMerchandiseMaxType = 100;

	public static void initLoginAccount(String account, String playername, String servername, int level, int iGender)
	{
		// If setAccount returns null, the field is overwritten with null and no other account
		// field is set.
		mTDGAAccount = TDGAAccount.setAccount(account);
		
		if (mTDGAAccount == null) {
			return;
		}
		mTDGAAccount.setAccountType(TDGAAccount.AccountType.TYPE2);

		mTDGAAccount.setAccountName(playername);
		
		mTDGAAccount.setGameServer(servername);
		mTDGAAccount.setLevel(level);
		// Only 1 means male; any other value, including 0, is reported as female.
		if(iGender == 1) {
			mTDGAAccount.setGender(TDGAAccount.Gender.MALE);
		}
		else {
			mTDGAAccount.setGender(TDGAAccount.Gender.FEMALE);
		}
	}
	
	public static void setActorLevel(int level)
	{
		if (mTDGAAccount == null) {
			return;
		}
		
		mTDGAAccount.setLevel(level);
	}
	
	public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType,
			double virtualCurrencyAmount, String paymentType)
	{
		TDGAVirtualCurrency.onChargeRequest(orderId, iapId, currencyAmount, currencyType,
				virtualCurrencyAmount, paymentType);
	}
	
	public static void onChargeSuccess(String orderId)
	{
		TDGAVirtualCurrency.onChargeSuccess(orderId);
	}
	
	public static void doPurchase(int InType, int InStone) {
		if (InType <= mMerchandiseNone || InType >= mMerchandiseMaxType)
			return;
		// The item id is T followed by a two-digit type, so type 7 gives T07, with quantity 1 and
		// price InStone.
		TDGAItem.onPurchase(String.format("T%02d", InType), 1, InStone);
	}
}
