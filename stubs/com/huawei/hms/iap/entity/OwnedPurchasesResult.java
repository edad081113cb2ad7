// Stand-in for Huawei HMS In-App Purchases (com.huawei.hms.iap.entity.OwnedPurchasesResult): nothing is owned.
package com.huawei.hms.iap.entity;

import java.util.ArrayList;
import java.util.List;

public class OwnedPurchasesResult {
    public List<String> getInAppPurchaseDataList() { return new ArrayList<>(); }
    public List<String> getInAppSignature() { return new ArrayList<>(); }
    public String getContinuationToken() { return null; }
    public int getReturnCode() { return -1; }
}
