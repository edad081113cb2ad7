// Stand-in for Huawei HMS In-App Purchases (com.huawei.hms.iap.IapApiException).
package com.huawei.hms.iap;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

public class IapApiException extends ApiException {
    public IapApiException(Status status) { super(status); }
}
