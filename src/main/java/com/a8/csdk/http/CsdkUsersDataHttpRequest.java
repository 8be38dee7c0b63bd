/*
 * Serializes each payload with Gson and hands it to a new task instance from newInstance for each
 * call. Action data and event logs share CsdkUsersActionDataTask and differ only in the URL
 * constant. validateUser takes JSON that is already serialized.
 */
package com.a8.csdk.http;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;

/**
 * 把各类数据以json交给对应的请求任务
 */
public class CsdkUsersDataHttpRequest {

    public static void saveUsersActionData(Context context, CsdkUsersActionData usersActionData) {
        // The same task class serves saveEventLog. Only the URL decides which endpoint gets the
        // JSON.
        CsdkUsersActionDataTask.newInstance().doRequest(context, new Gson().toJson(usersActionData), CsdkConstant.USER_ACTION_URL);
    }

    public static void saveEventLog(Context context, CsdkEventLog csdkEventLog) {
        CsdkUsersActionDataTask.newInstance().doRequest(context, new Gson().toJson(csdkEventLog), CsdkConstant.EVENT_LOG_URL);
    }

    public static void validateUser(Activity activity, String usersJson, CsdkUsersListener listener) {
        // The text goes through unchanged, so the caller must pass JSON, for example the result of
        // CsdkUsers.toJson.
        CsdkUserValidateTask.newInstance().doRequest(activity, usersJson, listener);
    }

    public static void savePayInfoData(Activity activity, CsdkPayInfoData payInfoData, CsdkPayInfoListener listener) {
        CsdkPayInfoDataTask.newInstance().doRequest(activity, new Gson().toJson(payInfoData), listener);
    }
}
