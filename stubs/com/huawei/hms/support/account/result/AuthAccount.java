// Stand-in for Huawei HMS Account (com.huawei.hms.support.account.result.AuthAccount): a signed-in account (never here).
package com.huawei.hms.support.account.result;

public class AuthAccount {
    public String getOpenId() { return null; }
    public String getUid() { return null; }
    public String getUnionId() { return null; }
    public String getDisplayName() { return null; }
    public String getAvatarUriString() { return null; }
    public String getIdToken() { return null; }
    public String getAccessToken() { return null; }
}
