/*
 * Connects a shared game-center base class to the UC game SDK. Init, login, role reporting,
 * payment, logout, user center, float button and exit requests become UCGameSDK calls, and the
 * SDK's status codes are reported through doCallback as 1000 or 1001. initSDK registers the logout
 * listener and passes the numeric ids built from the config. Login stores the session id in token
 * and creates the float button. The shared pay listener and isPaySuccess link successive pay
 * callbacks for one payment.
 */
package csdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.a8.csdk.http.CSDKEnterGameData;
import com.a8.csdk.http.CSDKGameCenterBase;
import com.a8.csdk.http.CSDKMobileGameListener;
import com.a8.csdk.http.CSDKOrder;
import com.a8.csdk.http.CsdkConfigInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class CSDKGameCenter extends CSDKGameCenterBase {

	/**
	 * Lazily created shared instance; getInstance builds it on the first call and returns the same
	 * object afterwards.
	 */
	static CSDKGameCenter newInstance = null;
	public static final String VERSION = "3.5.3.1";
	/**
	 * Set when a pay callback reports 0 with order info, so the -500 that can follow is not
	 * reported as a second, failed result.
	 */
	boolean isPaySuccess = false;

	public static CSDKGameCenter getInstance() {
		if (newInstance == null)
			newInstance = new CSDKGameCenter();
		return newInstance;
	}

	@Override
	public void CSDKInit(Activity act, CSDKMobileGameListener listener) {
		// Base initialization runs first; sdkVersion is then set to this adapter's VERSION.
		super.CSDKInit(act, listener);
		sdkVersion = VERSION;
	}

	@Override
	public void doSdkInit() {
		// Config comes from the base class's utils and is handed to initSDK unchanged.
		CsdkConfigInfo configInfo = utils.getCsdkConfigInfo();
		initSDK(configInfo);
	}

	public void initSDK(CsdkConfigInfo configInfo) {
		// Logout listener: status 0 reports LOGOUT 1000 and removes the float button; any other
		// status reports 1001. A null-listener exception here is ignored.
		try {
			// 注销通知
			UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {
				@Override
				public void callback(int statuscode, String msg) {
					switch (statuscode) {
					case 0:
						doCallback(LOGOUT, 1000, "");
						// 销毁浮动按钮
						ucSdkDestoryFloatButton();
						break;
					default:
						doCallback(LOGOUT, 1001, "");
						break;
					}
				}
			});
		} catch (UCCallbackListenerNullException e1) {
		}

		GameParamInfo gpi;
		try {
			// Each id string is parsed with Integer.valueOf, so a null or non-numeric value throws
			// NumberFormatException, which the generic catch below turns into INIT 1001.
			gpi = new GameParamInfo();
			// 分配的应用Id
			gpi.setCpId(Integer.valueOf(configInfo.getAppId()));
			// 分配的游戏Id
			gpi.setGameId(Integer.valueOf(configInfo.getAppKey()));
			// 游戏分配的渠道Id
			gpi.setServerId(Integer.valueOf(configInfo.getServerId()));
			gpi.setFeatureSwitch(new FeatureSwitch(true, false));
			UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);
			UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
			// The SDK is started with debug off and only error-level logging.
			boolean isDebug = false;
			UCGameSDK.defaultSDK().initSDK(act, UCLogLevel.ERROR, isDebug, gpi, new UCCallbackListener<String>() {
				@Override
				public void callback(int code, String msg) {
					// Code 0 reports INIT 1000 and -100 reports INIT 1001; any other code reports
					// nothing.
					switch (code) {
					case 0:
						doCallback(INIT, 1000, "");
						break;
					case -100:
						doCallback(INIT, 1001, "");
						break;
					default:
						break;
					}
				}
			});
		} catch (UCCallbackListenerNullException e) {
			// A null-listener exception is only printed, so no INIT result is reported in this
			// case.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			doCallback(INIT, 1001, "");
		}
	}

	// ----------------------------- 浮动按钮 ---------------------------------

	private void ucSdkCreateFloatButton() {
		// Creation runs on the activity's UI thread; the float button's own callback ignores its
		// status.
		act.runOnUiThread(new Runnable() {
			public void run() {
				// -----------创建通用浮动按钮-----------//
				try {
					UCGameSDK.defaultSDK().createFloatButton(act, new UCCallbackListener<String>() {
						@Override
						public void callback(int statuscode, String data) {
						}
					});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Removal is posted to the UI thread; it is called after logout status 0 and after exit is
	 * confirmed.
	 */
	private void ucSdkDestoryFloatButton() {
		act.runOnUiThread(new Runnable() {
			public void run() {
				UCGameSDK.defaultSDK().destoryFloatButton(act);
			}
		});
	}

	// -------------------------------  登录方法 ---------------------------------------

	@Override
	public void CSDKLogin() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					// 登录
					UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {
						@Override
						public void callback(int code, String msg) {
							// On success the session id is stored in token before doLoginState
							// runs, and the float button is created and shown.
							if (code == 0) {
								token = UCGameSDK.defaultSDK().getSid();
								ucSdkCreateFloatButton();
								CSDKShowFloatIcon(true);
								doLoginState();
							}
							if (code == -10) {
								doCallback(LOGIN, 1001, "");
							}
							// 没有有效会话时视为登录失败
							if (code == -600
									&& UCGameSDK.defaultSDK().getSid().length() == 0) {
								// -600 counts as a failure only when getSid returns an empty
								// string; with a non-empty sid, and for codes other than 0, -10
								// and -600, nothing is reported.
								doCallback(LOGIN, 1001, "");
							}
						}
					};
					UCGameSDK.defaultSDK().login(act, loginCallbackListener);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void doSDKCommitdata(CSDKEnterGameData gamedata) {
		try {
			// 上报玩家角色信息
			JSONObject jsonExData = new JSONObject();
			// Role fields go under these keys and are submitted as "loginGameRole"; if a put
			// throws JSONException, nothing is submitted.
			jsonExData.put("roleId", gamedata.getRoleId());
			jsonExData.put("roleName", gamedata.getRoleName());
			jsonExData.put("roleLevel", gamedata.getRoleLevel());
			jsonExData.put("zoneId", gamedata.getServerId());
			jsonExData.put("zoneName", gamedata.getServerName());
			UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean CSDKHasLogout() {
		return true;
	}

	// ----------------------------- 支付方法 ---------------------------------------
	private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {
		// Example: 0 with order info then -500 gives one PAY 1000 and clears the flag; -500 alone
		// gives PAY 1001; -10 gives PAY 1001. Each result carries the base class's orderNo.
		@Override
		public void callback(int statuscode, OrderInfo orderInfo) {
			// statuscode == 0 且 orderInfo 不为空时表示支付成功
			if (statuscode == -10) {
				isPaySuccess = false;
				doCallback(PAY, 1001, orderNo);
			}
			if (statuscode == 0 && orderInfo != null) {
				isPaySuccess = true;
				doCallback(PAY, 1000, orderNo);
			}
			// 支付成功后关闭界面时也会回调 -500，此时只重置状态
			if (statuscode == -500) {
				if (isPaySuccess) {
					isPaySuccess = false;
				} else {
					doCallback(PAY, 1001, orderNo);
				}
			}

		}
	};

	@Override
	public void doSDKOrder(CSDKOrder order) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				// The order price is cast to float because setAmount takes the amount in that
				// form.
				float money = (float) order.getPrice();

				PaymentInfo pInfo = new PaymentInfo();
				// The same order id is sent both as the custom pass-through info and as the
				// transaction number.
				pInfo.setCustomInfo(order.getOrderId());// 透传信息cpInfo
				pInfo.setRoleId(roleId);
				pInfo.setRoleName(roleName);
				CsdkConfigInfo c = utils.getCsdkConfigInfo();
				// With no config, only a toast is shown and pay is not called, so no PAY result
				// follows.
				if (c == null) {
					Toast.makeText(context, "", Toast.LENGTH_LONG).show();
				} else {
					pInfo.setNotifyUrl(c.getPayNotifyUrl());// 设置回调地址
					pInfo.setAmount(money);// 订单的金额
					pInfo.setTransactionNumCP(order.getOrderId());// 订单编号
					try {
						UCGameSDK.defaultSDK().pay(act, pInfo, payResultListener);
					} catch (UCCallbackListenerNullException e) {
						// A null-listener exception is reported straight to the game listener as
						// 1001.
						listener.onCSDKPayFinished(1001, orderNo);
					}
				}

			}
		});

	}

	// ----------------------------- 注销方法 ---------------------------------------

	@Override
	public void CSDKLogout() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					// The result of logout arrives through the logout listener registered in
					// initSDK.
					UCGameSDK.defaultSDK().logout();
				} catch (UCCallbackListenerNullException e) {
				}
			}
		});
	}

	// ----------------------------- 用户中心按钮 ---------------------------------------

	@Override
	public boolean CSDKHasUserCenter() {
		return true;
	}

	@Override
	public void CSDKShowUserCenter() {
		try {
			// Uses context rather than act, and the callback ignores every status.
			UCGameSDK.defaultSDK().enterUserCenter(context, new UCCallbackListener<String>() {
				@Override
				public void callback(int statuscode, String data) {
					switch (statuscode) {
					default:
						break;
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ----------------------------- 浮动按钮显示 ---------------------------------------

	@Override
	public void CSDKShowFloatIcon(final boolean isShow) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					// Posted to the main looper; the same call both shows and hides the button,
					// depending on isShow.
					UCGameSDK.defaultSDK().showFloatButton(act, 100, 22, isShow);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// ----------------------------- 退出显示面板 ---------------------------------------
	// 渠道SDK通用退出页面
	@Override
	public void CSDKExit() {
		act.runOnUiThread(new Runnable() {
			public void run() {
				UCGameSDK.defaultSDK().exitSDK(act, new UCCallbackListener<String>() {
					@Override
					public void callback(int code, String msg) {
						// -703 reports EXIT 1001. -702 commits the exit, reports EXIT 1000, queues
						// float button removal and ends the process; other codes report nothing.
						if (-703 == code) {
							doCallback(EXIT, 1001, "");
						} else if (-702 == code) {
							// 确认退出
							doCommitExit();
							doCallback(EXIT, 1000, "");
							Log.e("UCGameSDK", "");
							ucSdkDestoryFloatButton();
							// Ends the process right after the exit is reported, without waiting
							// for the queued removal.
							System.exit(0);
						}
					}
				});
			}
		});
	}

	@Override
	public boolean CSDKHasShowUserSettings() {
		return true;
	}

	@Override
	public boolean CSDKHasExitPage() {
		return true;
	}
}
