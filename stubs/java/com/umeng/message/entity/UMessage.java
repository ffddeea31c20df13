// Stand-in for the Umeng push SDK's UMessage (com.umeng.message.entity, a push service that cannot run here): one
// push message, as the raw JSON the push carried, e.g. {"extra":{"msgtype":{"type":3,"nickname":"..","head_img":".."}}}.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {
    private final JSONObject raw;

    /** Keeps its own copy, so later changes to the caller's object do not change the message. */
    public UMessage(JSONObject raw) throws JSONException {
        this.raw = new JSONObject(raw.toString());
    }

    public JSONObject getRaw() {
        return raw;
    }
}
