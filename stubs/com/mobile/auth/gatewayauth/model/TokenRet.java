// Stand-in for the Aliyun one-tap number login SDK (model.TokenRet): a result code, message and token, read from and written as JSON.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONObject;

public class TokenRet {
    private String code, msg, token, vendorName, requestId;

    public static TokenRet fromJson(String json) {
        TokenRet r = new TokenRet();
        try {
            JSONObject o = new JSONObject(json == null ? "{}" : json);
            r.code = o.optString("code", null);
            r.msg = o.optString("msg", null);
            r.token = o.optString("token", null);
            r.vendorName = o.optString("vendorName", null);
            r.requestId = o.optString("requestId", null);
        } catch (Exception ignored) { }
        return r;
    }

    public String toJsonString() {
        JSONObject o = new JSONObject();
        try {
            o.put("code", code).put("msg", msg).put("token", token).put("vendorName", vendorName).put("requestId", requestId);
        } catch (Exception ignored) { }
        return o.toString();
    }

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getVendorName() { return vendorName; }
    public String getRequestId() { return requestId; }
}
