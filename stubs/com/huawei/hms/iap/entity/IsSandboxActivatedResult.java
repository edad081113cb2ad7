// Stand-in for Huawei HMS In-App Purchases (com.huawei.hms.iap.entity.IsSandboxActivatedResult).
package com.huawei.hms.iap.entity;

public class IsSandboxActivatedResult {
    public Boolean getIsSandboxApk() { return false; }
    public Boolean getIsSandboxUser() { return false; }
    public int getReturnCode() { return -1; }
    public String getErrMsg() { return "HMS is not available"; }
}
