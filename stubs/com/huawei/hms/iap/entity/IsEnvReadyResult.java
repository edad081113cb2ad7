// Stand-in for Huawei HMS In-App Purchases (com.huawei.hms.iap.entity.IsEnvReadyResult).
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
    public String getCarrierId() { return null; }
    public String getCountry() { return null; }
    public int getReturnCode() { return -1; }
}
