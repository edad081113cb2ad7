// Stand-in for Huawei HMS In-App Purchases (com.huawei.hms.iap.Iap): hands out the IapClient.
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Context;

public final class Iap {
    private Iap() { }

    public static IapClient getIapClient(Activity activity) { return new IapClient(); }
    public static IapClient getIapClient(Context context) { return new IapClient(); }
}
