/*
 * Flattens a PayConfigClient's benefits and their pay lists into four lookups keyed by pay id:
 * price, name, repeat flag and days. The getters return 0, an empty string or false for an unknown
 * pay id or a missing value, so callers need no null checks. getPayList gives the same items as
 * one list in config order.
 */
package com.draveto.jiakao.vip.datemodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayConfig {

    public static final String VIP_MONTH_TYPE = "baoyue";
    public static final String VIP_SEASON_TYPE = "baoji";
    public static final String VIP_YEAR_TYPE = "baonian";

    public Map<String, Double> payType2price = new HashMap<>();
    public Map<String, String> payType2name = new HashMap<>();
    public Map<String, Boolean> payType2allowRepeat = new HashMap<>();
    public Map<String, Integer> payType2days = new HashMap<>();

    /**
     * A pay id repeated across benefits or lists keeps the values of its last occurrence, since
     * each put overwrites the previous one.
     */
    public PayConfig(PayConfigClient client) {
        List<PayConfigClient.VipBenefit> benefits = client.getVipBenefit();
        for (PayConfigClient.VipBenefit benefit : benefits) {
            List<PayConfigClient.VipBenefit.PayList> payList = benefit.getPayList();
            for (PayConfigClient.VipBenefit.PayList list : payList) {
                String item = list.getPayId();
                // Only allow_repeat == 1 counts as repeatable; a missing allow_repeat does not.
                payType2allowRepeat.put(item, Integer.valueOf(1).equals(list.getAllowRepeat()));
                payType2price.put(item, list.getPayPrice());
                payType2name.put(item, list.getName());
                payType2days.put(item, list.getDays());
            }
        }
    }

    /**
     * Unlike the maps, keeps every item, duplicates included, in benefit order and then list
     * order.
     */
    public static List<PayConfigClient.VipBenefit.PayList> getPayList(PayConfigClient client) {
        List<PayConfigClient.VipBenefit.PayList> list = new ArrayList<>();
        for (PayConfigClient.VipBenefit benefit : client.getVipBenefit()) {
            for (PayConfigClient.VipBenefit.PayList item : benefit.getPayList()) {
                list.add(item);
            }
        }
        return list;
    }

    public double getPrice(String payType) {
        Double price = payType2price.get(payType);
        return price == null ? 0 : price;
    }

    /**
     * The number comes from Double's string form, so 30 becomes "30.0" and 19.9 stays "19.9"; an
     * unknown pay id shows "0.0".
     */
    public String getPriceDisplay(String payType) {
        return "\uffe5" + getPrice(payType);
    }

    public String getName(String payType) {
        String name = payType2name.get(payType);
        return name == null ? "" : name;
    }

    public boolean isAllowRepeat(String payType) {
        Boolean allowRepeat = payType2allowRepeat.get(payType);
        return allowRepeat != null && allowRepeat;
    }

    public int getDays(String payType) {
        Integer days = payType2days.get(payType);
        return days == null ? 0 : days;
    }
}
