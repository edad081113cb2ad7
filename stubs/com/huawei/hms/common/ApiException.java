// Stand-in for Huawei HMS (com.huawei.hms.common.ApiException): a failed HMS call with its status.
package com.huawei.hms.common;

import com.huawei.hms.support.api.client.Status;

public class ApiException extends Exception {
    /** HMS Core is not installed / not available. */
    public static final int SERVICE_MISSING = 907135000;
    protected final Status status;

    public ApiException(Status status) {
        super(status.getStatusMessage());
        this.status = status;
    }

    public int getStatusCode() { return status.getStatusCode(); }
    public Status getStatus() { return status; }

    /** The failure the stand-ins report: HMS is not here. */
    public static ApiException serviceMissing() { return new ApiException(new Status(SERVICE_MISSING, "HMS is not available")); }
}
