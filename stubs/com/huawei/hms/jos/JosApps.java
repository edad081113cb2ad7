// Stand-in for Huawei HMS JOS (com.huawei.hms.jos.JosApps): app init and update check; HMS is not here, so init fails and
// the update check reports a store error.
package com.huawei.hms.jos;

import android.app.Activity;
import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public final class JosApps {
    private JosApps() { }

    public static final class JosAppsClient {
        public Task<Void> init(AppParams params) { return Task.failed(ApiException.serviceMissing()); }
    }

    public static final class AppUpdateClient {
        public void checkAppUpdate(Context context, CheckUpdateCallBack callback) {
            if (callback != null) callback.onUpdateStoreError(ApiException.SERVICE_MISSING);
        }
    }

    public static JosAppsClient getJosAppsClient(Activity activity) { return new JosAppsClient(); }
    public static AppUpdateClient getAppUpdateClient(Context context) { return new AppUpdateClient(); }
}
