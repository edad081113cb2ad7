/*
 * Runnable that sets up the open-or-download button on an AppDetailActivity for one package.
 * Unless dtype is "17204", it shows the button. It labels the button with the open string when
 * WelderexAppMarketApi reports the package installed, and with free_download otherwise. It then
 * attaches an AppJumpClickListener carrying that result.
 */
package welderex.hub;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telleto.android.digitize.module.auth.ui.AppDetailActivity;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.welderex.framework.api.WelderexAppMarketApi;
import kotlin.jvm.internal.Intrinsics;

public final class OpenButtonUpdater implements Runnable {
    public final String dtype;
    public final AppDetailActivity activity;
    public final String pkgName;

    public OpenButtonUpdater(String dtype, AppDetailActivity activity, String pkgName) {
        this.dtype = dtype;
        this.activity = activity;
        this.pkgName = pkgName;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each of the three fields must be non-null, or checkNotNullParameter throws
        // NullPointerException.
        String dtype = this.dtype;
        Intrinsics.checkNotNullParameter(dtype, "$dtype");
        AppDetailActivity appDetailActivity = this.activity;
        Intrinsics.checkNotNullParameter(appDetailActivity, "this$0");
        String pkgName = this.pkgName;
        Intrinsics.checkNotNullParameter(pkgName, "$pkgname");
        // For dtype "17204" the button is hidden and no click listener is
        // attached.
        if (Intrinsics.areEqual(dtype, "17204")) {
            ((LinearLayout) appDetailActivity.findCachedView(R.id.ll_open_download_btn)).setVisibility(View.GONE);
            return;
        }
        ((LinearLayout) appDetailActivity.findCachedView(R.id.ll_open_download_btn)).setVisibility(View.VISIBLE);
        // The install check runs once here and both the label and the listener use this value. It
        // is not refreshed until run executes again.
        boolean isOtherAppInstalled = WelderexAppMarketApi.Companion.isOtherAppInstalled(pkgName);
        if (isOtherAppInstalled) {
            ((TextView) appDetailActivity.findCachedView(R.id.tv_open_app)).setText(appDetailActivity.getString(R.string.open));
        } else {
            ((TextView) appDetailActivity.findCachedView(R.id.tv_open_app)).setText(appDetailActivity.getString(R.string.free_download));
        }
        ((LinearLayout) appDetailActivity.findCachedView(R.id.ll_open_download_btn)).setOnClickListener(new AppJumpClickListener(isOtherAppInstalled, pkgName, appDetailActivity));
    }
}
