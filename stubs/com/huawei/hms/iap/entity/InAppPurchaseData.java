// Stand-in for Huawei HMS In-App Purchases (com.huawei.hms.iap.entity.InAppPurchaseData): a purchase, read from its JSON.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {
    private final JSONObject o;

    public InAppPurchaseData(String json) throws JSONException { o = new JSONObject(json == null ? "{}" : json); }

    public String getProductId() { return o.optString("productId", null); }
    public String getProductName() { return o.optString("productName", null); }
    public String getOrderID() { return o.optString("orderId", null); }
    public String getPurchaseToken() { return o.optString("purchaseToken", null); }
    public String getDeveloperPayload() { return o.optString("developerPayload", null); }
    public long getPrice() { return o.optLong("price"); }
    public long getRenewPrice() { return o.optLong("renewPrice"); }
    public long getExpirationDate() { return o.optLong("expirationDate"); }
    public int getPurchaseState() { return o.optInt("purchaseState", -1); }
    public boolean isSubValid() { return o.optBoolean("subIsvalid", false); }
}
