/*
 * Adapts the game's AllyInterface calls to CSDKGameCenter. initiaize must run first, because it
 * stores the activity, builds the listener and fetches the game center that every later method
 * calls through. Login, pay, role reporting, float icon, user center, account switch, logout, exit
 * and lifecycle events are forwarded as SDK calls, with pay and role data packed into JSON
 * strings. Results come back on the listener, where a result code of 1000 counts as success. On
 * success, login passes the response to native code as a JSON map on a new thread, and logout asks
 * native code to log in again; a failed init is reported to native code.
 */
package sdk.gameSdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.a8.csdk.http.CSDKMobileGameListener;
import com.a8.csdk.http.CsdkPreferenceUtils;
import com.google.gson.Gson;
import com.norlevo.tap.harry;

import csdk.CSDKGameCenter;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.ally.AllyInterface;
import sdk.ally.AllyPlatformEntry;

public class AllyCsdkInterface implements AllyInterface{

    public static final String TAG = "AllyCsdkInterface";

    private static Activity _gameActivity = null;

    CsdkPreferenceUtils utils =null;
    CSDKGameCenter gameCenter=null;
    CSDKMobileGameListener listener=null;
    boolean floatIcon=false;
    /**
     * Static, so the last issued order second is shared by all instances, and pay keeps order ids
     * strictly increasing from it.
     */
    private static long lastOrderTime = 0;

    @Override
    public void initiaize(Activity activity) {

        _gameActivity =activity;

        listener = new CSDKMobileGameListener() {
            @Override
            public void onCSDKPayFinished(int resultCode, String Extra) {

                if(resultCode== 1000){
                    Log.i(TAG,"支付成功,订单号："+Extra);
                }else {
                    Log.i(TAG,"支付失败,订单号："+Extra);
                }
            }

            @Override
            public void onCSDKLoginFinished(String content) {
                try {
                    // 登录状态、参数设置
                    Log.i("SDK",content);
                    JSONObject obj = new JSONObject(content);
                    // The code is read as a string and then parsed to an int. A missing code,
                    // userId or token throws JSONException, which the catch below only prints, so
                    // no login callback reaches native code.
                    int code =  Integer.valueOf(obj.getString("code"));
                    String uid = obj.getString("userId");
                    String token = obj.getString("token");
                    if (code== 1000){
                    // 登陆返回状态判断
                        Log.i(TAG,obj.toString()+"登录验证成功,uid:"+uid+"\t token:"+token);
                        HashMap<String, String> params = new HashMap<String,String>();
                        // Every key of the response is copied with getString, which turns numbers
                        // and booleans into text, so native code gets a flat map of string values;
                        // a numeric code 1000 arrives as "1000".
                        final Iterator<String> it = obj.keys();
                        while (it.hasNext()){
                            String key = it.next();
                            String value =  obj.getString(key);
                            params.put(key,value);
                        }
                        Gson gson = new Gson();
                        final String jsonStr = gson.toJson(params);

                        // The native callback runs on a fresh thread rather than on the thread
                        // that delivers the SDK callback.
                        new Thread(new Runnable() {
                            public void run() {
                                AllyPlatformEntry.nativeLoginCallback(1, jsonStr);
                            }
                        }).start();
                    }else {
                        Log.i(TAG,"登陆失败");
                    }
                } catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onCSDKLogoutFinished(int resultCode) {
                if(resultCode==1000){
                    // 注销成功
                        AllyPlatformEntry.nativeReloginMsg(1);
                }else {
                    Log.i(TAG,"注销失败");
                }
            }

            @Override
            public void onCSDKInitialized(int resultCode) {

                // 初始化状态
                if(resultCode==1000){
                    Log.i(TAG,"初始化成功");
                }else {

                    // Only a failed init is reported to native code; a successful one is just
                    // logged.
                    AllyPlatformEntry.nativeInitSdkFail();
                    Log.i(TAG,"初始化失败");
                }

            }
            @Override
            public void onCSDKExit(int resultCode) {
                // 退出结果

                if(resultCode==1000){
                    // 退出成功
                    harry.exitGame();
                }else {
                    Log.i(TAG,"退出失败");
                }
            }
        };

        // The listener is built before init so that the SDK's initialization result, and every
        // later result, is delivered to it.
        gameCenter= CSDKGameCenter.getInstance();
        gameCenter.CSDKInit(_gameActivity, listener);
    }

    @Override
    public void login() {
        gameCenter.CSDKLogin();
    }

    @Override
    public void doSetSdkKey(String PAY_ID, String PAY_RSA_PRIVATE, String PAY_RSA_PUBLIC) {
    }
    @Override
    public void pay(String szAcount, int iCNY, int iStone, int gameServerID, long roleId) {

        try {
            String strRoleID = Long.toString(roleId);
            // Packs role, server and account into the order's ext field; for example, roleId 42,
            // server 3 and account "abc" give "42_3_abc".
            String szExtInfo = strRoleID + "_" + String.valueOf(gameServerID) + "_" + szAcount;

            // The order id is whole seconds since the epoch, taken when pay is called; a second
            // order within the same second takes the next second, so no two orders share an id.
            long times = Math.max(System.currentTimeMillis() / 1000, lastOrderTime + 1);
            lastOrderTime = times;
            String szOrderID = Long.toString(times);

            // 构建订单信息
            JSONObject obj = new JSONObject();
            obj.put("orderId",szOrderID);
            obj.put("playerId",strRoleID);
            // price takes the CNY amount and count takes the stone amount, while the goods id,
            // goods name and title are the same for every order.
            obj.put("price",iCNY);
            obj.put("count",iStone);
            obj.put("goodsId","1");
            obj.put("goodsName","魔石");
            obj.put("title","pay");
            obj.put("ext",szExtInfo);
            gameCenter.CSDKOrderGoods(obj.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void collectRoleLoginInfo(   int loginType, String serverID, String serverName,
                                        String roleID, String roleName, int roleLv) {

        // loginType 1、登入游戏接口。2、角色创建接口。其他值不处理
        // serverID    游戏开服ID
        // serverName  服务器名字
        // roleID      角色ID
        // roleName    角色名字
        // roleLv      角色等级
        try{
            JSONObject obj = new JSONObject();
            obj.put("roleId",roleID);
            obj.put("roleName",roleName);
            obj.put("roleLevel",roleLv);
            obj.put("serverId",serverID);
            obj.put("serverName",serverName);
            obj.put("ext","拓展字段");

           // Only types 1 and 2 are sent; for any other value the JSON is built and then dropped.
           if(loginType==1){
               gameCenter.CSDKEnterGame(obj.toString());
           }else if(loginType==2){
               gameCenter.CSDKCreateRole(obj.toString());
           }

        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    public void showFloatIcon(){
        // Toggles the icon: the first call shows it, the next hides it, and so on, with floatIcon
        // holding the state last sent.
        if(floatIcon==false){
            floatIcon= true;
            gameCenter.CSDKShowFloatIcon(floatIcon);
        }else {
            floatIcon=false;
            gameCenter.CSDKShowFloatIcon(floatIcon);
        }
    }

    public void userCenter(){
        // 用户中心
        gameCenter.CSDKShowUserCenter();
    }
    public void switchAccount() {
        gameCenter.CSDKSwitchAccount();
    }
    /**
     * Logs out only when CSDKHasLogout returns true; otherwise the call does nothing.
     */
    public void logout(){
        // 离线逻辑
        if(gameCenter.CSDKHasLogout() ==true) {
            gameCenter.CSDKLogout();
        }
    }

    /**
     * onCreate, onStart, onRestart and onNewIntent do nothing. Resume, pause, stop and destroy are
     * forwarded to the game center, so initiaize has to run before them.
     */
    @Override
    public void onCreate() { }

    @Override
    public void onResume() {
        gameCenter.CSDKOnResume();
    }

    @Override
    public void onPause() {
        gameCenter.CSDKOnPause();
    }

    @Override
    public void onStart() {}

    @Override
    public void onRestart() {}

    @Override
    public void onStop() {
        gameCenter.CSDKOnStop();
    }

    @Override
    public void onDestroy() { gameCenter.CSDKOnDestory();}

    @Override
    public void onNewIntent(Intent intent) {}

    @Override
    public void exit() { gameCenter.CSDKExit();}

}
