// Plain stand-in for the UC channel SDK (sign-in, billing, float button, user center, exit page), so the project's code runs without it.
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;

import java.util.UUID;

import org.json.JSONObject;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

/**
 * Single SDK entry point. Answers are given synchronously on the calling thread; a null listener
 * throws UCCallbackListenerNullException.
 */
public class UCGameSDK {
    private static final UCGameSDK INSTANCE = new UCGameSDK();

    private String sid = "";
    private UCCallbackListener<String> logoutListener;
    private boolean floatButtonCreated;
    private boolean floatButtonVisible;

    // Recorded calls
    private PaymentInfo lastPayment;
    private String lastExtendData;
    private int userCenterOpened;

    // Answers chosen by a test's own call
    private boolean loginCancelled;
    private boolean nextPayPaid;
    private boolean nextPayFailed;
    private boolean exitConfirmed;

    public static UCGameSDK defaultSDK() {
        return INSTANCE;
    }

    private static void requireListener(UCCallbackListener<?> listener) throws UCCallbackListenerNullException {
        if (listener == null) {
            throw new UCCallbackListenerNullException();
        }
    }

    public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        requireListener(listener);
        logoutListener = listener;
    }

    public void setOrientation(UCOrientation orientation) {
    }

    public void setLoginUISwitch(UCLoginFaceType faceType) {
    }

    /** Answers 0 when cpId and gameId are positive, else -100. */
    public void initSDK(Context context, UCLogLevel logLevel, boolean debugMode, GameParamInfo params,
            UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        requireListener(listener);
        if (params.getCpId() > 0 && params.getGameId() > 0) {
            listener.callback(0, "init success");
        } else {
            listener.callback(-100, "invalid game parameters");
        }
    }

    /** Answers 0 with a new sid, or -10 (cancelled) after setLoginCancelled(true). */
    public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        requireListener(listener);
        if (loginCancelled) {
            listener.callback(-10, "cancelled");
        } else {
            sid = "sid-" + UUID.randomUUID();
            listener.callback(0, sid);
        }
    }

    public String getSid() {
        return sid;
    }

    /** Clears the sid and sends the logout notice (0). */
    public void logout() throws UCCallbackListenerNullException {
        sid = "";
        if (logoutListener != null) {
            logoutListener.callback(0, "logout");
        }
    }

    public void submitExtendData(String type, JSONObject data) {
        lastExtendData = type + " " + data;
    }

    public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException, UCFloatButtonCreateException {
        requireListener(listener);
        floatButtonCreated = true;
    }

    /** Ignored while the button is not created. */
    public void showFloatButton(Activity activity, double x, double y, boolean visible)
            throws UCCallbackListenerNullException {
        floatButtonVisible = floatButtonCreated && visible;
    }

    public void destoryFloatButton(Activity activity) {
        floatButtonCreated = false;
        floatButtonVisible = false;
    }

    public void enterUserCenter(Context context, UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException {
        requireListener(listener);
        userCenterOpened++;
        listener.callback(0, "user center");
    }

    /**
     * Unpaid by default: -500, the page closed. After setNextPayFailed(true): -10. After
     * setNextPayPaid(true): 0 with an order, then -500 as the page closes. Each flag serves one call.
     */
    public void pay(Activity activity, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
            throws UCCallbackListenerNullException {
        requireListener(listener);
        lastPayment = info;
        boolean paid = nextPayPaid;
        boolean failed = nextPayFailed;
        nextPayPaid = false;
        nextPayFailed = false;
        if (failed) {
            listener.callback(-10, null);
            return;
        }
        if (paid) {
            listener.callback(0, new OrderInfo("UC" + System.nanoTime(), info.getAmount()));
        }
        listener.callback(-500, null);
    }

    /** The exit page: -703 (the player stays), or -702 (exit) after setExitConfirmed(true). */
    public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
        listener.callback(exitConfirmed ? -702 : -703, exitConfirmed ? "exit" : "stay");
    }

    // ---- Test controls and inspection ----

    public void setLoginCancelled(boolean cancelled) {
        loginCancelled = cancelled;
    }

    public void setNextPayPaid(boolean paid) {
        nextPayPaid = paid;
    }

    public void setNextPayFailed(boolean failed) {
        nextPayFailed = failed;
    }

    public void setExitConfirmed(boolean confirmed) {
        exitConfirmed = confirmed;
    }

    public PaymentInfo getLastPayment() {
        return lastPayment;
    }

    /** The last submitExtendData call: type, a space, the JSON. */
    public String getLastExtendData() {
        return lastExtendData;
    }

    public boolean isFloatButtonVisible() {
        return floatButtonVisible;
    }

    public int getUserCenterOpened() {
        return userCenterOpened;
    }
}
