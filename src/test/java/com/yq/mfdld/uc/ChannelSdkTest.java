/*
 * Runs the CSDK layer end to end. Each test starts the game activity or calls CSDKInit, drives
 * init, login, role, pay, logout, exit, settings and log calls, then checks what the listener, the
 * engine record, the server, the UC SDK object, dialogs and toasts received. The listener turns
 * each callback into one text line that init and next consume in order, so tests assert the exact
 * callback sequence.
 */
package com.yq.mfdld.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.uc.gamesdk.UCGameSDK;

import com.a8.csdk.http.CSDKCustomProgressDialog;
import com.a8.csdk.http.CSDKMobileGameListener;
import com.a8.csdk.http.CSDKSNSUiDialog;
import com.norlevo.tap.harry;

import csdk.CSDKGameCenter;

import engine.NativeEngine;

import java.security.Permission;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import sdk.ally.AllyPlatformEntry;
import sdk.appNative;
import sdk.gameSdk.AllyCsdkInterface;

public class ChannelSdkTest extends AppTestCase {
    /**
     * The tests read its orderNo and last-server info after driving it.
     */
    private final CSDKGameCenter center = CSDKGameCenter.getInstance();
    /**
     * Its flags for a cancelled login, a paid or failed next pay, and a confirmed exit steer the
     * outcomes. Its recorded sid, payment, extend data, user-center count and float button are
     * what the tests inspect.
     */
    private final UCGameSDK uc = UCGameSDK.defaultSDK();
    /** What the game's listener got, one line a callback. */
    private final List<String> results = new CopyOnWriteArrayList<>();
    /**
     * Each callback becomes one line. For example, a paid order o1 gives "pay 1000 o1".
     */
    private final CSDKMobileGameListener listener = new CSDKMobileGameListener() {
        public void onCSDKInitialized(int code) { results.add("init " + code); }
        public void onCSDKLoginFinished(String content) { results.add("login " + content); }
        public void onCSDKLogoutFinished(int code) { results.add("logout " + code); }
        public void onCSDKPayFinished(int code, String orderNo) { results.add("pay " + code + " " + orderNo); }
        public void onCSDKExit(int code) { results.add("exit " + code); }
    };

    /** CSDKInit with the test's listener; returns the init line. */
    private String init() throws InterruptedException {
        // Clearing drops lines left by earlier steps, so the line returned answers this CSDKInit.
        results.clear();
        center.CSDKInit(Robolectric.buildActivity(Activity.class).setup().get(), listener);
        await(() -> !results.isEmpty());
        return results.remove(0);
    }

    /**
     * Removes the oldest unread line, so successive calls read callbacks in arrival order.
     */
    private String next() throws InterruptedException {
        await(() -> !results.isEmpty());
        return results.remove(0);
    }

    /**
     * Uses the same getIdentifier lookup as ResourceUtil, so the checks compare against the app's
     * own text.
     */
    private static String text(String name) {
        return app().getString(app().getResources().getIdentifier(name, "string", app().getPackageName()));
    }

    /**
     * Returns the first matching line, so an earlier match wins over later ones.
     */
    private static String engineCall(String prefix) throws InterruptedException {
        await(() -> NativeEngine.received.stream().anyMatch(line -> line.startsWith(prefix)));
        return NativeEngine.received.stream().filter(line -> line.startsWith(prefix)).findFirst().get();
    }

    private void login() throws InterruptedException {
        callEntry("login");
        engineCall("nativeLoginCallback");
    }

    /**
     * Game start logs the init success and sends a startup action. With the server stopped, a
     * restart sends nativeInitSdkFail, a bare line that engineCall returns whole.
     */
    @Test
    public void initFromGameStart() throws Exception {
        startGame();
        assertTrue(logged("AllyCsdkInterface", "初始化成功"));
        assertEquals("startup", server.actions.get(0).getString("dataType"));

        server.stop();
        startGame();
        assertEquals("nativeInitSdkFail", engineCall("nativeInitSdkFail"));
    }

    @Test
    public void initAnswerCodes() throws Exception {
        server.unregister("1001", "4");
        assertEquals("init 1001", init());
        // Mode argument 1 still gives 1000.
        server.register("1001", "4", "550001", "660001", "2001", "http://csdk.example:8088/notify", 1, "请更新", "http://csdk.example:8088/new.apk");
        assertEquals("init 1000", init());
        // Unregistering again now gives 1000, so the result depends on the earlier success, not
        // only on the current reply.
        server.unregister("1001", "4");
        assertEquals("init 1000", init());

        // Mode argument 2 gives 1001 and an update dialog whose positive button opens the download
        // URL.
        server.register("1001", "4", "550001", "660001", "2001", "http://csdk.example:8088/notify", 2, "请更新", "http://csdk.example:8088/new.apk");
        assertEquals("init 1001", init());
        AlertDialog update = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("请更新", shadowOf(update).getMessage().toString());
        click(update, DialogInterface.BUTTON_POSITIVE);
        assertEquals("http://csdk.example:8088/new.apk", shadowOf(app()).getNextStartedActivity().getDataString());

        server.stop();
        assertEquals("init 1001", init());
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());

        // With no active network, getNetworkInfo is false and init fails.
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("init 1001", init());
    }

    @Test
    public void loginReachesTheEngine() throws Exception {
        startGame();
        login();
        // The prefix length is cut off to leave the user JSON.
        JSONObject user = new JSONObject(engineCall("nativeLoginCallback 1 ").substring("nativeLoginCallback 1 ".length()));
        assertEquals("1000", user.get("code"));
        assertEquals("uc1", user.get("userId"));
        assertEquals(uc.getSid(), user.get("token"));
        assertEquals("86400", user.get("expires"));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof CSDKCustomProgressDialog);
        assertEquals(text("csdk_login_tip"), ((TextView) progress.findViewById(R.id.tv_loadingmsg)).getText().toString());
        // The login tip dialog must be dismissed by the time the engine is called.
        assertFalse(progress.isShowing());
        assertTrue(uc.isFloatButtonVisible());
    }

    @Test
    public void loginFailures() throws Exception {
        assertEquals("init 1000", init());
        uc.setLoginCancelled(true);
        center.CSDKLogin();
        // substring(6) drops "login ", five letters and a space. A cancelled login reports 1001.
        assertEquals("1001", new JSONObject(next().substring(6)).getString("code"));
        uc.setLoginCancelled(false);

        // With the server down the answer is still JSON, with 1001, an empty token, and the
        // failure toast.
        server.stop();
        center.CSDKLogin();
        JSONObject user = new JSONObject(next().substring(6));
        assertEquals("1001", user.getString("code"));
        assertEquals("", user.getString("token"));
        assertEquals(text("csdk_login_fail"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void enterGameAndCreateRole() throws Exception {
        startGame();
        // Waiting for startup makes the indexes count only this test's role actions.
        await(() -> server.actions.size() == 1);
        // Type 3 and a bare CSDKEnterGame come before type 1. Entry 1 must be entergame, with the
        // level 10 as "10".
        callEntry("collectRoleLoginInfo", from(int.class, 3), from(String.class, "2001"), from(String.class, "一区"),
                from(String.class, "r1"), from(String.class, "战士"), from(int.class, 10));
        center.CSDKEnterGame("{\"roleId\":\"r1\"}");
        callEntry("collectRoleLoginInfo", from(int.class, 1), from(String.class, "2001"), from(String.class, "一区"),
                from(String.class, "r1"), from(String.class, "战士"), from(int.class, 10));
        await(() -> server.actions.size() == 2);
        assertEquals("entergame", server.actions.get(1).getString("dataType"));
        assertEquals("10", server.actions.get(1).getString("roleLevel"));
        assertEquals("loginGameRole {\"roleId\":\"r1\",\"roleName\":\"战士\",\"roleLevel\":\"10\",\"zoneId\":\"2001\",\"zoneName\":\"一区\"}",
                uc.getLastExtendData());

        callEntry("collectRoleLoginInfo", from(int.class, 2), from(String.class, "2001"), from(String.class, "一区"),
                from(String.class, "r2"), from(String.class, "法师"), from(int.class, 1));
        await(() -> server.actions.size() == 3);
        assertEquals("createrole", server.actions.get(2).getString("dataType"));

        // A later init still reports 2001 and its name as the last server.
        init();
        await(() -> center.CSDKLastGameServerInfo().contains("2001"));
        assertEquals("一区", new JSONObject(center.CSDKLastGameServerInfo()).getString("serverName"));
    }

    @Test
    public void payRegistersTheOrderAndRunsUcPay() throws Exception {
        startGame();
        // Given acc, 6, 60, 2001 and 42, ext becomes "42_2001_acc" and price becomes "6.0".
        callEntry("pay", from(String.class, "acc"), from(int.class, 6), from(int.class, 60), from(int.class, 2001), from(long.class, 42L));
        await(() -> ShadowLog.getLogsForTag("AllyCsdkInterface").stream().anyMatch(i -> i.msg.startsWith("支付失败,订单号：")));
        JSONObject order = server.orders.get(0);
        assertTrue(logged("AllyCsdkInterface", "支付失败,订单号：" + order.getString("gameOrderId")));
        assertEquals("42_2001_acc", order.getString("ext"));
        assertEquals("6.0", order.getString("price"));
        assertEquals("CS000001-" + order.getString("gameOrderId"), uc.getLastPayment().getTransactionNumCP());
        assertEquals(6f, uc.getLastPayment().getAmount(), 0);
        assertEquals(text("csdk_pay"), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_loadingmsg)).getText().toString());

        // Identical arguments must still give different order numbers.
        callEntry("pay", from(String.class, "acc"), from(int.class, 6), from(int.class, 60), from(int.class, 2001), from(long.class, 42L));
        String first = center.orderNo;
        callEntry("pay", from(String.class, "acc"), from(int.class, 6), from(int.class, 60), from(int.class, 2001), from(long.class, 42L));
        assertNotEquals(first, center.orderNo);
    }

    private static String order(String goodsId) {
        // goodsId is inserted raw, so order("") gives an empty goodsId.
        return "{\"orderId\":\"o1\",\"price\":6,\"count\":1,\"goodsId\":\"" + goodsId + "\",\"goodsName\":\"魔石\",\"title\":\"a;b\",\"ext\":\"e\"}";
    }

    @Test
    public void payResultsAndFailures() throws Exception {
        assertEquals("init 1000", init());
        uc.setNextPayPaid(true);
        center.CSDKOrderGoods(order("1"));
        assertEquals("pay 1000 o1", next());
        uc.setNextPayPaid(true);
        center.CSDKOrderGoods(order("1"));
        // The malformed call's 1001 arrives before the pending paid order's 1000.
        center.CSDKOrderGoods("not json");
        assertEquals("pay 1001 o1", next());
        assertEquals("pay 1000 o1", next());
        uc.setNextPayFailed(true);
        center.CSDKOrderGoods(order("1"));
        assertEquals("pay 1001 o1", next());
        center.CSDKOrderGoods(order("1"));
        assertEquals("pay 1001 o1", next());
        // After idling no extra line appears, so each order gave exactly one callback.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());

        center.CSDKOrderGoods(order(""));
        assertEquals("pay 1001 o1", next());
        assertEquals("missing goodsId", ShadowToast.getTextOfLatestToast());

        // The reported number stays o1 although this JSON carries o2.
        center.CSDKOrderGoods("{\"orderId\":\"o2\"}");
        assertEquals("pay 1001 o1", next());
        assertEquals(text("csdk_pay_request_fail"), ShadowToast.getTextOfLatestToast());
        center.CSDKOrderGoods("not json");
        assertEquals("pay 1001 o1", next());
        // Resetting means only a toast from this call can pass the check below.
        ShadowToast.reset();
        center.CSDKOrderGoods("{\"orderId\":\"g8\",\"price\":\"six\",\"count\":1}");
        assertEquals("pay 1001 o1", next());
        assertEquals(text("csdk_pay_request_fail"), ShadowToast.getTextOfLatestToast());

        server.stop();
        center.CSDKOrderGoods(order("1"));
        assertEquals("pay 1001 o1", next());
        assertEquals(text("csdk_pay_fail"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutUserCenterAndFloatIcon() throws Exception {
        startGame();
        login();
        AllyCsdkInterface adapter = (AllyCsdkInterface) AllyPlatformEntry.mAllyInterface;
        int opened = uc.getUserCenterOpened();
        adapter.userCenter();
        assertEquals(opened + 1, uc.getUserCenterOpened());
        // From the shown state after login, one call leaves the button visible and a second hides
        // it.
        adapter.showFloatIcon();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(uc.isFloatButtonVisible());
        adapter.showFloatIcon();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(uc.isFloatButtonVisible());

        adapter.showFloatIcon();
        adapter.logout();
        // Logout sends relogin 1 and hides the button right after a show call.
        assertEquals("nativeReloginMsg 1", engineCall("nativeReloginMsg"));
        assertFalse(uc.isFloatButtonVisible());
    }

    @Test
    public void exitThroughTheSdk() throws Exception {
        startGame();
        harry.sayHello(new String[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("AllyCsdkInterface", "退出失败"));

        uc.setExitConfirmed(true);
        appNative.initRestartGameTag();
        // The manager turns System.exit into an exception carrying the status. The empty
        // checkPermission lets it be installed and removed.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            harry.sayHello(new String[0]);
            shadowOf(Looper.getMainLooper()).idle();
            throw new AssertionError("the process did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restoring both keeps later tests' exits and unconfirmed exits unaffected.
            System.setSecurityManager(null);
            uc.setExitConfirmed(false);
        }
        assertTrue(NativeEngine.received.contains("exitApp"));
        assertEquals(1, shadowOf(app()).getBroadcastIntents().size());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        await(() -> server.actions.stream().anyMatch(a -> "exitgame".equals(a.optString("dataType"))));
    }

    @Test
    public void userSettingsDialog() throws Exception {
        startGame();
        center.CSDKShowUserSettings();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog first = ShadowDialog.getLatestDialog();
        // A second call dismisses the first dialog.
        center.CSDKShowUserSettings();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CSDKSNSUiDialog);
        assertFalse(first.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_bbs).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_switch).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_logout).getVisibility());
        int opened = uc.getUserCenterOpened();
        // User center opens once and dismisses the dialog.
        dialog.findViewById(R.id.btn_usercenter).performClick();
        assertEquals(opened + 1, uc.getUserCenterOpened());
        assertFalse(dialog.isShowing());

        center.CSDKShowUserSettings();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_logout).performClick();
        assertEquals("nativeReloginMsg 1", engineCall("nativeReloginMsg"));
    }

    @Test
    public void gameLogGoesToTheServer() throws Exception {
        startGame();
        await(() -> server.actions.size() == 1);
        // Only the entry with logInfo reaches the server, carrying csdkId 1001.
        center.CSDKSaveLog("{\"logType\":\"level\"}");
        center.CSDKSaveLog("{\"logType\":\"level\",\"logInfo\":\"boss 3\"}");
        await(() -> server.logs.size() == 1);
        assertEquals("boss 3", server.logs.get(0).getString("logInfo"));
        assertEquals("1001", server.logs.get(0).getString("csdkId"));
    }
}
