// Stand-in for Huawei HMS Account (com.huawei.hms.support.account.request.AccountAuthParamsHelper).
package com.huawei.hms.support.account.request;

public class AccountAuthParamsHelper {
    public AccountAuthParamsHelper(AccountAuthParams params) { }

    public AccountAuthParamsHelper setIdToken() { return this; }
    public AccountAuthParamsHelper setAccessToken() { return this; }
    public AccountAuthParams createParams() { return new AccountAuthParams(); }
}
