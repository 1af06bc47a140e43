/*
 * Server reply carrying the status fields and a pay_url string.
 */
package com.draveto.jiakao.vip.datemodel;

import com.google.gson.annotations.SerializedName;

public class PayResult extends AbstractBaseData {
    
    @SerializedName("pay_url")
    public String payUrl;

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

}
