// Stand-in for Huawei HMS JOS (com.huawei.hms.jos.AppParams).
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {
    public AppParams(AccountAuthParams params) { }
}
