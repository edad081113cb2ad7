// Stand-in for the Aliyun player SDK (com.aliyun.private_service.PrivateService): licence file set-up of the SDK; nothing to do here.
package com.aliyun.private_service;

import android.content.Context;

public final class PrivateService {
    private PrivateService() { }

    public static void initService(Context context, byte[] data) { }
}
