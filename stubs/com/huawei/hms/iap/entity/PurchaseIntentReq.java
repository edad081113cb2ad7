// Stand-in for Huawei HMS In-App Purchases (com.huawei.hms.iap.entity.PurchaseIntentReq): a request.
package com.huawei.hms.iap.entity;

public class PurchaseIntentReq {
    private int priceType;
    private String productId, developerPayload, continuationToken;

    public void setPriceType(int t) { priceType = t; }
    public void setProductId(String id) { productId = id; }
    public void setDeveloperPayload(String p) { developerPayload = p; }
    public void setContinuationToken(String t) { continuationToken = t; }
}
