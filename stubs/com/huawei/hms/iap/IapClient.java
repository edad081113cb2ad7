// Stand-in for Huawei HMS In-App Purchases (com.huawei.hms.iap.IapClient). Billing stand-in: nothing is paid here; every
// call fails with IapApiException (HMS missing) and a payment result reads as not paid.
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.IsSandboxActivatedReq;
import com.huawei.hms.iap.entity.IsSandboxActivatedResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;

public class IapClient {
    public static final class PriceType { public static final int IN_APP_CONSUMABLE = 0, IN_APP_NONCONSUMABLE = 1, IN_APP_SUBSCRIPTION = 2; }

    IapClient() { }

    private static <T> Task<T> missing() { return Task.failed(new IapApiException(ApiException.serviceMissing().getStatus())); }

    public Task<IsEnvReadyResult> isEnvReady() { return missing(); }
    public Task<IsSandboxActivatedResult> isSandboxActivated(IsSandboxActivatedReq req) { return missing(); }
    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) { return missing(); }
    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) { return missing(); }
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) { return new PurchaseResultInfo(); }
}
