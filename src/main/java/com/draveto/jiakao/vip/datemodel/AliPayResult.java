package com.draveto.jiakao.vip.datemodel;

import android.text.TextUtils;

import java.util.Map;

/**
 * Copies the resultStatus, result and memo entries out of a string-keyed map and writes them back
 * as one JSON object string.
 */
public class AliPayResult {
    public String resultStatus = "";
    public String result = "{}";
    public String memo = "";

    public AliPayResult(Map<String, String> srcMap) {
        // A null map or a missing key leaves the defaults: empty strings, and "{}" for result.
        if (srcMap == null) {
            return;
        }
        for (String key : srcMap.keySet()) {
            switch (key) {
                case "resultStatus":
                    resultStatus = srcMap.get(key);
                    break;
                case "result":
                    result = srcMap.get(key);
                    // toString inserts result unquoted, so an empty value becomes "{}" to keep the
                    // output valid JSON; memo "", result "" and resultStatus "X" give
                    // {"memo":"","result":{},"resultStatus":"X"}.
                    if (TextUtils.isEmpty(result)) {
                        result = "{}";
                    }
                    break;
                case "memo":
                    memo = srcMap.get(key);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public String toString() {
        return String.format("{\"memo\":\"%s\",\"result\":%s,\"resultStatus\":\"%s\"}", memo, result, resultStatus);
    }
}
