/*
 * Stores the last configuration as Gson JSON under one key in a private SharedPreferences file and
 * reads it back, and offers static helpers for connectivity, version code, device id, model, OS
 * release, the clock and an MD5 hex digest. Instance methods need the constructor's preferences.
 * The static ones take a Context or nothing and share no state with them. Failures come back as
 * null, false or "" rather than as exceptions.
 */
package com.a8.csdk.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SharedPreferences工具类，另有设备与网络信息
 */
public class CsdkPreferenceUtils {
    /**
     * A single key, so each save replaces the previous configuration.
     */
    private static final String KEY_CONFIG_INFO = "csdkConfigInfo";
    private SharedPreferences preferences;

    public CsdkPreferenceUtils(Context context, String name) {
        // MODE_PRIVATE keeps the file readable only by this app. The same name always opens the
        // same file.
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * @return 上次"200"返回保存的配置，没有时为null
     */
    public CsdkConfigInfo getCsdkConfigInfo() {
        // An unsaved key gives null without parsing. Stored text that no longer parses also ends
        // as null through parseJson.
        String json = preferences.getString(KEY_CONFIG_INFO, null);
        return json == null ? null : CsdkConfigInfo.parseJson(json);
    }

    public void setCsdkConfigInfo(CsdkConfigInfo csdkConfigInfo) {
        // apply updates the in-memory copy at once and writes to disk later. Saving null stores
        // the text "null", which getCsdkConfigInfo parses back to null.
        preferences.edit().putString(KEY_CONFIG_INFO, new Gson().toJson(csdkConfigInfo)).apply();
    }

    /**
     * @return 网络是否已连接
     */
    public static boolean getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getVersionCode(Context context) {
        try {
            // The version code is returned as decimal text. If the package cannot be found, the
            // result is "".
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * @return IMEI，取不到时为ANDROID_ID
     */
    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // An empty or null IMEI falls back to ANDROID_ID. If both are null the result is "", never
        // null.
        String deviceId = tm.getDeviceId();
        if (deviceId == null || deviceId.equals("")) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId == null ? "" : deviceId;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getRelease() {
        return Build.VERSION.RELEASE;
    }

    public static long getTime() {
        return System.currentTimeMillis();
    }

    public static String MD5(String str) {
        try {
            // The input is hashed as UTF-8 bytes, giving 16 digest bytes and 32 hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask turns the signed byte into 0 to 255, so each byte prints as exactly two
                // lowercase digits. For example, byte -1 becomes 255 and prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return "";
        }
    }
}
