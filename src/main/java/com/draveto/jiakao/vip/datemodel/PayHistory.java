/*
 * One purchase record: the buy time in seconds and a recharge type string.
 */
package com.draveto.jiakao.vip.datemodel;

import com.google.gson.annotations.SerializedName;

public class PayHistory {

    @SerializedName("buy_ts")
    public Integer buySecond;

    @SerializedName("recharge_type")
    public String rechargeType;

    /**
     * Multiplies in long arithmetic, so 3000000 gives 3000000000 without int overflow; buySecond
     * must be set, because a null value fails on unboxing.
     */
    public long getBuyTs() {
        return buySecond * 1000L;
    }

    public void setBuySecond(Integer buySecond) {
        this.buySecond = buySecond;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }
}
