/*
 * Fills the status fields by hand from an org.json object. status_code is required, and getInt
 * throws JSONException without it. desc is read only when present and otherwise keeps its empty
 * default.
 */
package com.draveto.jiakao.vip.datemodel;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskResult extends AbstractBaseData {

    public TaskResult() {
    }

    public void readFromJson(JSONObject jsonObject) throws JSONException {
        setStatusCode(jsonObject.getInt("status_code"));
        if (jsonObject.has("desc")){
            setDesc(jsonObject.getString("desc"));
        }
    }
}
