// Stand-in for the Aliyun one-tap number login SDK (ui.AbstractPnsViewDelegate): fills a custom login-page layout once it is inflated.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
