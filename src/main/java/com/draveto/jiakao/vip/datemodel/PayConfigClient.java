/*
 * Gson model of the pay configuration: a list of VIP benefits, each with a name and a list of
 * purchasable items. Each item gives its pay id, display name, price, day count and an
 * allow_repeat flag. All of these are boxed, so absent JSON keys leave null. PayConfig reads the
 * items into its lookups by pay id.
 */
package com.draveto.jiakao.vip.datemodel;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayConfigClient {

    @SerializedName("vip_benefit")
    public List<VipBenefit> vipBenefit;

    public List<VipBenefit> getVipBenefit() {
        return vipBenefit;
    }

    public void setVipBenefit(List<VipBenefit> vipBenefit) {
        this.vipBenefit = vipBenefit;
    }

    public static class VipBenefit {
        @SerializedName("name")
        public String name;

        @SerializedName("pay_list")
        public List<PayList> payList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<PayList> getPayList() {
            return payList;
        }

        public void setPayList(List<PayList> payList) {
            this.payList = payList;
        }

        public static class PayList implements Comparable{
            @SerializedName("allow_repeat")
            public Integer allowRepeat;

            @SerializedName("days")
            public Integer days;

            @SerializedName("name")
            public String name;

            /**
             * Key for every PayConfig lookup and the only field compareTo looks at.
             */
            @SerializedName("pay_id")
            public String payId;

            @SerializedName("pay_price")
            public Double payPrice;

            public Integer getAllowRepeat() {
                return allowRepeat;
            }

            public void setAllowRepeat(Integer allowRepeat) {
                this.allowRepeat = allowRepeat;
            }

            public Integer getDays() {
                return days;
            }

            public void setDays(Integer days) {
                this.days = days;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPayId() {
                return payId;
            }

            public void setPayId(String payId) {
                this.payId = payId;
            }

            public Double getPayPrice() {
                return payPrice;
            }

            public void setPayPrice(Double payPrice) {
                this.payPrice = payPrice;
            }

            /**
             * Returns 0 when the pay ids match, including two null ids, since TextUtils.equals
             * treats them as equal. Returns 1 for any other PayList, and 0 for an object of
             * another type. The result reflects only whether the ids are equal, not an order
             * between items.
             */
            @Override
            public int compareTo(Object o) {
                if (o instanceof PayList) {
                    PayList other = (PayList) o;
                    if (TextUtils.equals(payId, other.payId)) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
                return 0;
            }
        }

    }

}
