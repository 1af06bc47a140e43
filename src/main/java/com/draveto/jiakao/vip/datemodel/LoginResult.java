/*
 * Reply to a login call. On top of the status fields it carries the user id, the registration and
 * current timestamps, the device uuid, the phone number and the purchase history, each mapped from
 * its snake_case JSON key. The fields are boxed types, so keys absent from the reply leave them
 * null.
 */
package com.draveto.jiakao.vip.datemodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginResult extends AbstractBaseData {

    @SerializedName("user_id")
    public Long userId;

    // 注册时间
    @SerializedName("create_ts")
    public Integer createTs;

    // 用户设备的uuid
    @SerializedName("device_uuid")
    public String deviceUuid;

    @SerializedName("now_ts")
    public Integer nowTs;

    /**
     * Each entry's buy_ts is in seconds; PayHistory.getBuyTs converts it to milliseconds.
     */
    @SerializedName("pay_history")
    public List<PayHistory> payHistory;

    @SerializedName("phone_num")
    public String phoneNum;

    public Integer getCreateTs() {
        return createTs;
    }

    public void setCreateTs(Integer createTs) {
        this.createTs = createTs;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public Integer getNowTs() {
        return nowTs;
    }

    public void setNowTs(Integer nowTs) {
        this.nowTs = nowTs;
    }

    public List<PayHistory> getPayHistory() {
        return payHistory;
    }

    public void setPayHistory(List<PayHistory> payHistory) {
        this.payHistory = payHistory;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    /**
     * Overloads the inherited int setter; a null argument throws NullPointerException on unboxing.
     */
    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
