// Stand-in for Huawei HMS Account (com.huawei.hms.support.account.service.AccountAuthService): sign-in answers not signed in.
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {
    public Task<AuthAccount> silentSignIn() { return Task.failed(ApiException.serviceMissing()); }
    public Intent getSignInIntent() { return null; }
    public Task<Void> signOut() { return Task.failed(ApiException.serviceMissing()); }
}
