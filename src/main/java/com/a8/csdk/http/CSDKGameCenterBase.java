/*
 * Abstract base that implements the game-facing SDK interface. CSDKInit reads a local JSON config,
 * records a startup event, asks the server for remote config and for the last game server, and
 * then hands off to the abstract doSdkInit. The role, order and log calls parse JSON strings from
 * the game into shared public fields (user, session, role, server). Every later statistics record
 * copies those fields through initUsersAcitonData. Results reach the game only through doCallback,
 * which maps each operation code to one listener method, so CSDKInit must run before any call that
 * reports back. Subclasses supply doSdkInit, doSDKCommitdata and doSDKOrder.
 */
package com.a8.csdk.http;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.zyfc.res.utils.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CSDKGameCenterBase implements CSDKInterface {

    /**
     * Returned unchanged by CSDKVersion(); distinct from sdkVersion, which starts empty and is the
     * value the statistics records send.
     */
    public static final String CSDKVersion = "j1.3.9";

    /**
     * Operation codes that select the listener method in doCallback; any other value produces no
     * callback there.
     */
    public static final int INIT = 0;
    public static final int LOGIN = 1;
    public static final int LOGOUT = 2;
    public static final int PAY = 3;
    public static final int EXIT = 4;
    public CSDKMobileGameListener listener = null;
    public Activity act = null;
    public int initCode = 1000;
    public Context context = null;

    //SharedPreferences工具类
    public CsdkPreferenceUtils utils = null;
    public String appId = "";
    public String appKey = "";
    public String orderNo = "";
    public String channelId = "";
    public String dataType = "";
    /**
     * Stays empty until doLoginState runs, so records sent before login, such as the startup
     * event, carry an empty sessionId.
     */
    public String sessionId = "";  //sessionId:md5(当前时间+deviceId)
    public String csdkId = "";
    public String sdkId = "";
    public String deviceId = "";
    public String model = "";
    public String release = "";
    public String params = "";
    public String pubKey = "";
    public String priKey = "";
    public String buoSecret = "";
    public String roleId = "";
    public String roleName = "";
    public String roleLevel = "";
    public String serverId = "";
    public String serverName = "";
    public String ext = "";
    public String uid = "";
    public String uname = "";
    public String token = "";
    public String versionCode = "";
    /**
     * Parsed csdkConfig.txt plus the app versionCode; its JSON text is the body of the remote
     * config request, and null makes CSDKInit report failure.
     */
    public JSONObject obj = null;
    /**
     * Set from the config when the key is present; CsdkCallServer does not read this field and
     * rereads the file for each request instead.
     */
    public int csdkMode = 1;

    //加载对话框
    public CSDKCustomProgressDialog csdkCustomProgressDialog = null;

    //悬浮球对话框
    public CSDKSNSUiDialog csdksnsUiDialog = null;

    //下订单全局对象
    CSDKOrder csdkOrder = null;

    /**
     * Filled by the last-game-server reply requested in CSDKInit; empty until that reply arrives.
     */
    public String lastGameServer = "";
    public String sdkVersion = "";
    /**
     * Taken from the same getDeviceId call as deviceId.
     */
    public String imei = "";

    /**
     * Order matters: network check first, then initData (which must set obj and utils), then the
     * startup record, the remote config request whose reply decides the INIT result, and the
     * last-game-server request.
     */
    @Override
    public void CSDKInit(Activity activity, CSDKMobileGameListener listener) {
        this.act = activity;
        this.context = act.getApplicationContext();
        this.listener = listener;
        // ToastUtil is initialised on the main thread so that the later login and pay failure
        // toasts can show; if CSDKInit itself runs on the main thread, this posted step runs only
        // after CSDKInit returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.init(context);
            }
        });
        //检查网络连接状态
        if (!CsdkPreferenceUtils.getNetworkInfo(act)) {
            // With no network, init fails at once with 1001; the config file is not read and no
            // request is sent.
            doCallback(INIT, 1001, "");
        } else {
            //初始化数据
            initData();
            // Without a readable csdkConfig.txt there is nothing to ask the server: init fails.
            if (obj == null) {
                doCallback(INIT, 1001, "");
                return;
            }
            //记录app启动行为
            CsdkUsersActionData usersActionData = initUsersAcitonData("startup", uid, uname, serverId, serverName, roleId, roleName, roleLevel, ext, sdkVersion);
            // Sent before any login, so uid, uname and the role fields still hold empty defaults
            // or values left by earlier calls.
            CsdkUsersDataHttpRequest.saveUsersActionData(context, usersActionData);

            // The country code of the current locale, for example "CN", is sent with the config
            // request.
            String countryCode = context.getResources().getConfiguration().locale.getCountry();
            //远程获取csdkConfigInfo 并判断是否需要更新
            CsdkConfigInfoTask csdkConfigInfoTask = CsdkConfigInfoTask.newInstance();
            csdkConfigInfoTask.doRequest(context, obj.toString(), countryCode, new CsdkConfigInfoListener() {
                @Override
                public void onGotConfigInfo(CsdkConfigInfo csdkConfigInfo) {
                    if (null == csdkConfigInfo || csdkConfigInfo.equals("") || null == csdkConfigInfo.getRespCode()) {
                        //无有效返回，初始化失败
                        doCallback(INIT, 1001, "");
                    } else if (csdkConfigInfo.getRespCode().equals("202")) {  //需要更新
                        // An update is required: the game is told that init failed, and then the
                        // update dialog is shown with the server's message, URL and two extra
                        // values.
                        doCallback(INIT, 1001, "");
                        CsdkUpdateUtils updateUtils = CsdkUpdateUtils.getCsdkUpdateUtils();
                        updateUtils.showUpdate(act, csdkConfigInfo.getRespMsg(), csdkConfigInfo.getMyUrl(), csdkConfigInfo.getExt1(), csdkConfigInfo.getExt2());
                    } else if (csdkConfigInfo.getRespCode().equals("200")) {  //正常返回
                        //保存配置信息
                        utils.setCsdkConfigInfo(csdkConfigInfo);
                        //调用sdk初始化
                        doSdkInit();
                    } else { //其他返回码 采用本地保存的配置信息
                        // Fallback for codes other than 200 and 202, such as 500: init proceeds
                        // only if an earlier 200 reply saved a config through setCsdkConfigInfo.
                        CsdkConfigInfo cci = utils.getCsdkConfigInfo();
                        if (cci != null) {
                            doSdkInit();
                        } else {
                            doCallback(INIT, 1001, "");
                        }
                    }
                }
            });

            //最后一次游戏区服信息请求
            try {
                // Only the three identity fields are sent; csdkId and sdkId come from initData.
                JSONObject gameServerParams = new JSONObject();
                gameServerParams.put("csdkId", csdkId);
                gameServerParams.put("sdkId", sdkId);
                gameServerParams.put("deviceId", deviceId);
                CsdkLastGameServerTask csdkLastGameServerTask = CsdkLastGameServerTask.newInstance();
                csdkLastGameServerTask.doRequest(context, gameServerParams.toString(), new CsdkLastGameServerListener() {
                    @Override
                    public void onGotLastGameServer(String lastServer) {
                        // Stored for CSDKLastGameServerInfo; no listener callback is raised.
                        lastGameServer = lastServer;
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requires context, which CSDKInit sets. utils is built here, so remote config replies can
     * only be saved after this runs.
     */
    public void initData() {
        String appName = context.getString(ResourceUtil.getStringId(context, "app_name"));
        utils = new CsdkPreferenceUtils(context, appName);
        //读取游戏配置文件信息
        CsdkConfigReader cfgRead = new CsdkConfigReader(context, "csdkConfig.txt");
        params = cfgRead.getJsonStr();
        versionCode = CsdkPreferenceUtils.getVersionCode(context);
        try {
            // A parse failure leaves obj unchanged (null on the first run), which CSDKInit treats
            // as an init failure.
            obj = new JSONObject(params);
            obj.put("versionCode", versionCode);
            // csdkId and sdkId are required. If either is missing, the JSONException skips every
            // optional key below, but obj is already assigned, so init still continues.
            csdkId = obj.getString("csdkId");
            sdkId = obj.getString("sdkId");
            if (obj.has("appId")) {
                appId = obj.getString("appId");
            }
            if (obj.has("appKey")) {
                appKey = obj.getString("appKey");
            }

            if (obj.has("channelId")) {
                channelId = obj.getString("channelId");
            }
            if (obj.has("csdkMode")) {
                csdkMode = obj.getInt("csdkMode");
            }
            if (obj.has("pubKey")) {
                pubKey = obj.getString("pubKey");
            }
            if (obj.has("priKey")) {
                priKey = obj.getString("priKey");
            }
            if (obj.has("buoSecret")) {
                buoSecret = obj.getString("buoSecret");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Device fields are read even when the config failed to parse.
        deviceId = CsdkPreferenceUtils.getDeviceId(context);
        model = CsdkPreferenceUtils.getModel();
        release = CsdkPreferenceUtils.getRelease();
        imei = CsdkPreferenceUtils.getDeviceId(context);
    }


    /**
     * sdk后台接口初始化
     */
    public abstract void doSdkInit();

    /**
     * 初始化用户行为操作数据
     *
     * @return CsdkUsersActionData
     */
    public CsdkUsersActionData initUsersAcitonData(String datatype, String uid, String uname, String sid, String sName, String rid, String rName, String rLevel, String ext, String sdkVersion) {
        // Merges the caller's user, server and role values with the instance's session, id,
        // channel, device and OS fields; each call builds a new record.
        CsdkUsersActionData csdkUsersActionData = new CsdkUsersActionData(datatype, sessionId, csdkId, sdkId, channelId, deviceId, model, release, uid, uname, sid, sName, rid, rName, rLevel, ext, sdkVersion);
        return csdkUsersActionData;
    }

    /**
     * Does nothing here; in this class, LOGIN is reported only from doLoginState.
     */
    @Override
    public void CSDKLogin() {

    }

    /**
     * 保存登录状态
     */
    public void doLoginState() {
        // Each login gets a fresh sessionId: if getTime returns 12345 and deviceId is "d1", the
        // hash input is "12345d1". Every later action, pay and login-failure record uses this
        // value.
        long currentTime = CsdkPreferenceUtils.getTime();
        sessionId = CsdkPreferenceUtils.MD5(String.valueOf(currentTime) + deviceId);
        // uid, uname and token must already be set, because they are sent as they stand for server
        // validation.
        CsdkUsers csdkUsers = new CsdkUsers("1000", uid, uname, "", "", "", csdkId, sdkId, deviceId, channelId, "CC", "login success", token, sessionId, model, release, sdkVersion);
        String reqStr = csdkUsers.toJson(csdkUsers);
        CsdkUsersDataHttpRequest.validateUser(act, reqStr, new CsdkUsersListener() {
            @Override
            public void onGotCsdkUsers(String jsonStr) {
                // Any non-empty reply is passed to the game as the login result JSON; a null or
                // empty reply sends a locally built failure JSON instead.
                if (null != jsonStr && !jsonStr.equals("")) {
                    doCallback(LOGIN, 1000, jsonStr);
                } else {
                    //弹出登录失败toast
                    ToastUtil.showMessage(context.getString(ResourceUtil.getStringId(context, "csdk_login_fail")));
                    doCallback(LOGIN, 1001, "");
                }
            }
        });
    }

    /**
     * All six keys are required. A missing key throws before the record is sent or doSDKCommitdata
     * runs, but fields already read keep their new values; for example, a missing ext leaves
     * roleId through serverName updated.
     */
    @Override
    public void CSDKEnterGame(String csdkEnterGameDataStr) {
        try {
            DebugUtils.d("CSDK", "params");
            JSONObject jb = new JSONObject(csdkEnterGameDataStr);
            roleId = jb.getString("roleId");
            roleName = jb.getString("roleName");
            roleLevel = jb.getString("roleLevel");
            serverId = jb.getString("serverId");
            serverName = jb.getString("serverName");
            ext = jb.getString("ext");
            CsdkUsersActionData usersActionData = initUsersAcitonData("entergame", uid, uname, serverId, serverName, roleId, roleName, roleLevel, ext, sdkVersion);
            CsdkUsersDataHttpRequest.saveUsersActionData(context, usersActionData);

            // The same string is parsed a second time into CSDKEnterGameData for the subclass.
            CSDKEnterGameData csdkEnterGameData = CSDKEnterGameData.newInstance();
            csdkEnterGameData = csdkEnterGameData.fromJson(csdkEnterGameDataStr);
            doSDKCommitdata(csdkEnterGameData);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the same required keys as CSDKEnterGame; records "createrole" but makes no subclass
     * call.
     */
    @Override
    public void CSDKCreateRole(String createRoleData) {
        try {
            JSONObject jb = new JSONObject(createRoleData);
            roleId = jb.getString("roleId");
            roleName = jb.getString("roleName");
            roleLevel = jb.getString("roleLevel");
            serverId = jb.getString("serverId");
            serverName = jb.getString("serverName");
            ext = jb.getString("ext");
            CsdkUsersActionData usersActionData = initUsersAcitonData("createrole", uid, uname, serverId, serverName, roleId, roleName, roleLevel, ext, sdkVersion);
            CsdkUsersDataHttpRequest.saveUsersActionData(context, usersActionData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends pay info to the server and calls doSDKOrder with the server-assigned ids only when the
     * reply has code "1000"; every failure reports PAY 1001 with the game's order id.
     */
    @Override
    public void CSDKOrderGoods(String csdkOrderStr) {

        try {
            // Kept in a field; the async reply below uses this call's order, so a second
            // CSDKOrderGoods call before that reply doesn't change it.
            csdkOrder = CSDKOrder.newInstance();
            csdkOrder = csdkOrder.fromJson(csdkOrderStr);
            final CSDKOrder order = csdkOrder;

            JSONObject jb = new JSONObject(csdkOrderStr);
            // Every field read here is required; a missing one lands in the catch below.
            double price = jb.getDouble("price");
            String goodsId = jb.getString("goodsId");
            String goodsName = jb.getString("goodsName");
            String gameOrderId = jb.getString("orderId");
            int count = jb.getInt("count");
            String gameTitle = jb.getString("title");
            String ext = jb.getString("ext");
            // Set only after every key parses, so the catch reports the previous order's id, or an
            // empty string on the first order.
            orderNo = gameOrderId;
            // price goes through String.valueOf(double), so 6 is sent as "6.0", while a count of 2
            // is sent as "2".
            CsdkPayInfoData payInfoData = new CsdkPayInfoData(gameOrderId, roleId, roleName, roleLevel, serverId, serverName, String.valueOf(price), goodsName, goodsId, gameTitle, String.valueOf(count), ext, csdkId, sdkId, channelId, sessionId, model, release, deviceId, sdkVersion, uid, uname);


            CsdkUsersDataHttpRequest.savePayInfoData(act, payInfoData, new CsdkPayInfoListener() {
                @Override
                public void onGotPayResult(String payInfoDataStr) {
                    // A null reply means the request failed; the failure toast text comes from a
                    // string resource.
                    if (null == payInfoDataStr) {
                        ToastUtil.showMessage(context.getString(ResourceUtil.getStringId(context, "csdk_pay_fail")));
                        doCallback(PAY, 1001, gameOrderId);
                    } else {
                        CsdkPayInfoResData payInfoResData = CsdkPayInfoResData.newInstance();
                        payInfoResData = payInfoResData.fromJson(payInfoDataStr);
                        // Success needs a parsed reply whose code is exactly "1000"; otherwise the
                        // server's own msg is toasted when a reply was parsed.
                        if (null == payInfoResData || null == payInfoResData.getCode() || !payInfoResData.getCode().equals("1000")) { //返回失败
                            if (null != payInfoResData) {
                                ToastUtil.showMessage(payInfoResData.getMsg());
                            }
                            doCallback(PAY, 1001, gameOrderId);
                        } else {
                            if (null != order) {
                                // The game's orderId must be present; the server's ware id, ware
                                // name and game order id then overwrite the order's fields.
                                if (null != order.getOrderId()) {
                                    order.setGoodsId(payInfoResData.getWaresId());
                                    order.setGoodsName(payInfoResData.getWaresName());
                                    order.setOrderId(payInfoResData.getGameOrderId());
                                    String title = order.getTitle();
                                    if (title != null && !title.equals("")) {
                                        // Semicolons become commas, so "Gold;x10" becomes
                                        // "Gold,x10".
                                        title = title.replace(";", ",");
                                        order.setTitle(title);
                                    }
                                    doSDKOrder(order);
                                } else {
                                    doCallback(PAY, 1001, gameOrderId);
                                }
                            } else {
                                doCallback(PAY, 1001, gameOrderId);
                            }
                        }


                    }
                }
            });

        } catch (JSONException e) {
            // Malformed or incomplete order JSON: nothing is sent to the server.
            ToastUtil.showMessage(context.getString(ResourceUtil.getStringId(context, "csdk_pay_request_fail")));
            doCallback(PAY, 1001, orderNo);
            e.printStackTrace();
        }
    }

    /**
     * 根据请求参数来向sdk请求数据
     *
     * @param csdkEnterGameData
     */
    public abstract void doSDKCommitdata(CSDKEnterGameData csdkEnterGameData);

    /**
     * Returns whatever the last-game-server reply stored, or an empty string before it arrives.
     */
    @Override
    public String CSDKLastGameServerInfo() {
        return lastGameServer;
    }

    /**
     * Returns false here, so CSDKShowUserSettings hides the logout button.
     */
    @Override
    public boolean CSDKHasLogout() {
        return false;
    }

    @Override
    public void CSDKLogout() {

    }

    /**
     * Returns false here, so the user-center button is hidden in the settings dialog.
     */
    @Override
    public boolean CSDKHasUserCenter() {
        return false;
    }

    @Override
    public void CSDKShowUserCenter() {

    }

    @Override
    public boolean CSDKHasLogoutInUserCenter() {
        return false;
    }

    @Override
    public void CSDKShowFloatIcon(boolean show) {

    }

    /**
     * Returns false here, so the forum button is hidden in the settings dialog.
     */
    @Override
    public boolean CSDKHasForum() {
        return false;
    }

    @Override
    public void CSDKShowForum() {
    }

    @Override
    public void CSDKOnDestory() {

    }

    @Override
    public void CSDKOnPause() {

    }

    @Override
    public void CSDKOnStop() {

    }

    @Override
    public void CSDKOnResume() {

    }

    @Override
    public String CSDKVersion() {
        return CSDKVersion;
    }

    @Override
    public void CSDKExit() {

    }

    /**
     * 提交游戏下线统计
     */
    public void doCommitExit() {
        // ext is sent empty, not the stored ext; the role and server fields are whatever the last
        // enter-game or create-role call left.
        CsdkUsersActionData usersActionData = initUsersAcitonData("exitgame", uid, uname, serverId, serverName, roleId, roleName, roleLevel, "", sdkVersion);
        CsdkUsersDataHttpRequest.saveUsersActionData(context, usersActionData);
    }

    @Override
    public boolean CSDKHasExitPage() {
        return false;
    }

    @Override
    public void CSDKSaveLog(String gameLog) {
        try {
            // logType and logInfo are required; if either is missing, only a stack trace is
            // printed and no log is sent.
            JSONObject jb = new JSONObject(gameLog);
            String logType = jb.getString("logType");
            String logInfo = jb.getString("logInfo");
            CsdkEventLog csdkEventLog = new CsdkEventLog(logType, logInfo, csdkId, sdkId, channelId, deviceId);

            CsdkUsersDataHttpRequest.saveEventLog(context, csdkEventLog);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false here, so the switch-account button is hidden in the settings dialog.
     */
    @Override
    public boolean CSDKHasSwitchAccount() {
        return false;
    }

    @Override
    public void CSDKSwitchAccount() {

    }

    @Override
    public boolean CSDKHasShowUserSettings() {
        return false;
    }

    @Override
    public void CSDKShowUserSettings() {
        // The old dialog is cancelled on the calling thread before a new one is built on the main
        // thread.
        if (csdksnsUiDialog != null) {
            //判断是否存在旧悬浮球对象，如果存在就取消它
            csdksnsUiDialog.cancel();
        }
        // 在主线程运行（有添加到UI、刷新UI等操作）
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                csdksnsUiDialog = new CSDKSNSUiDialog(act);
                csdksnsUiDialog.show();
                Button btn_bbs = (Button) csdksnsUiDialog.findViewById(ResourceUtil.getId(context, "btn_bbs"));
                Button btn_logout = (Button) csdksnsUiDialog.findViewById(ResourceUtil.getId(context, "btn_logout"));
                Button btn_user = (Button) csdksnsUiDialog.findViewById(ResourceUtil.getId(context, "btn_usercenter"));
                Button btn_switch = (Button) csdksnsUiDialog.findViewById(ResourceUtil.getId(context, "btn_switch"));

                // Each button is hidden when its Has check returns false; with this class's
                // defaults, all four buttons are hidden.
                if (!CSDKHasSwitchAccount()) {
                    btn_switch.setVisibility(View.GONE);
                }
                if (!CSDKHasForum()) {
                    btn_bbs.setVisibility(View.GONE);
                }
                if (!CSDKHasLogout()) {
                    btn_logout.setVisibility(View.GONE);
                }
                if (!CSDKHasUserCenter()) {
                    btn_user.setVisibility(View.GONE);
                }
                // Each handler runs its action first and then dismisses the dialog.
                btn_bbs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CSDKShowForum();
                        csdksnsUiDialog.dismiss();
                    }
                });
                btn_logout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CSDKLogout();
                        csdksnsUiDialog.dismiss();
                    }
                });
                btn_user.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CSDKShowUserCenter();
                        csdksnsUiDialog.dismiss();
                    }
                });
                btn_switch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CSDKSwitchAccount();
                        if (csdksnsUiDialog != null) {
                            csdksnsUiDialog.dismiss();
                        }
                    }
                });
            }
        });


    }

    /**
     * CSDK回调函数
     *
     * @param CallBackType
     * @param resultType
     * @param orderNo
     */
    public void doCallback(int CallBackType, int resultType, String orderNo) {

        // Any resultType other than 1000 is reported as 1001; for example, 1002 becomes 1001.
        // listener is set by CSDKInit, so this needs CSDKInit to have run.
        switch (CallBackType) {
            case INIT:
                if (resultType == 1000) {
                    listener.onCSDKInitialized(1000);
                } else {
                    listener.onCSDKInitialized(1001);
                }

                break;
            case LOGIN:
                if (resultType == 1000) {
                    // For LOGIN, the orderNo argument carries the server's login JSON, which is
                    // passed on unchanged.
                    listener.onCSDKLoginFinished(orderNo);
                } else {
                    // On failure, the game gets a JSON built locally with status "1001", "login
                    // fail" and an empty token.
                    CsdkUsers csdkUsers = new CsdkUsers("1001", uid, uname, "", "", "", csdkId, sdkId, deviceId, channelId, "CC", "login fail", "", sessionId, model, release, sdkVersion);
                    listener.onCSDKLoginFinished(csdkUsers.toJson(csdkUsers));
                }
                break;
            case LOGOUT:
                if (resultType == 1000) {
                    listener.onCSDKLogoutFinished(1000);
                } else {

                    listener.onCSDKLogoutFinished(1001);
                }
                break;
            case PAY:
                if (resultType == 1000) {
                    // PAY passes orderNo back with either result.
                    listener.onCSDKPayFinished(1000, orderNo);
                } else {
                    listener.onCSDKPayFinished(1001, orderNo);
                }
                break;
            case EXIT:
                if (resultType == 1000) {
                    listener.onCSDKExit(1000);
                } else {
                    listener.onCSDKExit(1001);
                }
                break;

            // Unknown operation codes produce no callback.
            default:
                break;
        }

    }

    /**
     * 根据请求参数来向sdk请求数据
     *
     * @param csdkord
     */
    public abstract void doSDKOrder(CSDKOrder csdkord);

}
