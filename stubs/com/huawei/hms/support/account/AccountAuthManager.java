// Stand-in for Huawei HMS Account (com.huawei.hms.support.account.AccountAuthManager): sign-in answers not signed in.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public final class AccountAuthManager {
    private AccountAuthManager() { }

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) { return new AccountAuthService(); }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) { return Task.failed(ApiException.serviceMissing()); }
}
