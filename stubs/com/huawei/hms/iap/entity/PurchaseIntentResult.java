// Stand-in for Huawei HMS In-App Purchases (com.huawei.hms.iap.entity.PurchaseIntentResult): never produced here.
package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Status;

public class PurchaseIntentResult {
    public Status getStatus() { return new Status(-1, "HMS is not available"); }
    public String getPaymentData() { return null; }
    public String getPaymentSignature() { return null; }
}
