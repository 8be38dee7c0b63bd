/*
 * Shared integer codes for channel platforms, login results, account switching and SDK or user
 * initialization status, plus mutable static fields that hold the current initialization state.
 */
package sdk.ally;

public class AllyPlatformInfo {
	public static final String TAG = "AllyPlatformInfo";

	public static final int Platfrom_INNER = 0;
	public static final int Platfrom_IREADER = 1;

	public static final int Platfrom_360 = 2;
	public static final int Platfrom_HUAWEI = 3;

	public static final int Platfrom_UC = 4;
	public static final int Platfrom_VIVO = 5;
	public static final int Platfrom_OPPO = 6;

	public static final int Platfrom_MI = 7;

	public static final int LOGIN_OP_SUCCESS = 1;
	public static final int LOGIN_OP_ERROR = 2;
	public static final int LOGIN_OP_CANCEL = 3;

	public static final int SWITCH_ACCOUNT_START = 1;
	public static final int SWITCH_ACCOUNT_SUCCESS = 2;
	public static final int SWITCH_ACCOUNT_FAILED = 3;

	/**
	 * Non-final, unlike the constants around them, so any code can change these flags at run time.
	 */
	public static int initAllySdk = 1;
	public static int initAllyUser = 1;

	/**
	 * Success is 0 and failure is 1 for both SDK and user initialization, so the two status codes
	 * below start as success.
	 */
	public static final int INIT_ALLY_SDK_SUCCESS = 0;
	public static final int INIT_ALLY_SDK_FILED = 1;

	public static final int INIT_ALLY_USER_SUCCESS = 0;
	public static final int INIT_ALLY_USER_FILED = 1;

	public static int initAllySdkCode = INIT_ALLY_SDK_SUCCESS;
	public static int initAllyUserCode = INIT_ALLY_USER_SUCCESS;

}
