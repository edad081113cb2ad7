// Stand-in for Huawei HMS In-App Purchases (com.huawei.hms.iap.entity.PurchaseResultInfo): the answer of a payment page.
package com.huawei.hms.iap.entity;

public class PurchaseResultInfo {
    /** Not paid: the payment page never ran. */
    public static final int RESULT_FAILED = -1;

    public int getReturnCode() { return RESULT_FAILED; }
    public String getInAppPurchaseData() { return null; }
    public String getInAppDataSignature() { return null; }
    public String getErrMsg() { return "HMS is not available"; }
}
