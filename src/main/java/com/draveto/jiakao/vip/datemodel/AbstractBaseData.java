/*
 * Common status fields for server replies: a status_code and a desc message, with 200 counting as
 * success. On failure it shows a short toast, preferring desc, then a caller's message, then the
 * text StatusCodeHelper gives for the code.
 */
package com.draveto.jiakao.vip.datemodel;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.annotations.SerializedName;

import app.shared.core.util.StatusCodeHelper;

public class AbstractBaseData {

    @SerializedName("status_code")
    public int statusCode = 0;

    public String desc = "";

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isSuccessful() {
        return statusCode == 200;
    }

    public void handleStatusCode() {
        ToastUtils.showShort(TextUtils.isEmpty(desc) ? StatusCodeHelper.getMessage(Utils.getApp(), statusCode) : desc);
    }

    /**
     * desc takes precedence over msg; when both are empty, the lookup message for the code is
     * shown.
     */
    public void handleStatusCode(String msg) {
        if (!TextUtils.isEmpty(desc)) {
            msg = desc;
        }
        ToastUtils.showShort(TextUtils.isEmpty(msg) ? StatusCodeHelper.getMessage(Utils.getApp(), statusCode) : msg);
    }

    /**
     * Same test as isSuccessful(); with showFailTips, a failure also shows a toast through
     * handleStatusCode().
     */
    public boolean isSuccessful(boolean showFailTips) {
        boolean isSuccessful = statusCode == 200;
        if (showFailTips && !isSuccessful) {
            handleStatusCode();
        }
        return isSuccessful;
    }
}
