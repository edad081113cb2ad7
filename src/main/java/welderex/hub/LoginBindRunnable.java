/*
 * Runs one of several small UI actions picked by the kind code given at construction, casting the
 * stored target to the type that action needs. Kind 1 switches a login layout into phone-binding
 * mode. Kind 2 reports an error to a speech engine's callback. Every kind other than 0, 1 and 2
 * hides a purchase view.
 */
package welderex.hub;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.profileinstaller.ProfileInstallerInitializer;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public final class LoginBindRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public LoginBindRunnable(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0:
                // R8 把库类 ProfileInstallerInitializer 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
                if (true) throw new UnsupportedOperationException("ProfileInstallerInitializer.c");
                return;
            case 1:
                // The target must be a ViewGroup holding all four ids; a missing view fails the
                // null checks or throws NullPointerException on the casts below.
                ViewGroup viewGroup = (ViewGroup) obj;
                Intrinsics.checkNotNullParameter(viewGroup, "$this_apply");
                View otherLoginRoot = viewGroup.findViewById(R.id.fl_other_login_root);
                Intrinsics.checkNotNullExpressionValue(otherLoginRoot, "findViewById<FrameLayout\u2026R.id.fl_other_login_root)");
                // Hides the other-login area and shows the switch link, then retitles the screen
                // and swaps the back icon.
                ViewExtensionsKt.setVisible(otherLoginRoot, false);
                View switchMobileBind = viewGroup.findViewById(R.id.tv_switch_mobile_bind);
                Intrinsics.checkNotNullExpressionValue(switchMobileBind, "findViewById<TextView>(R.id.tv_switch_mobile_bind)");
                ViewExtensionsKt.setVisible(switchMobileBind, true);
                ((TextView) viewGroup.findViewById(R.id.tv_title)).setText(R.string.account_bind_phone);
                ((ImageView) viewGroup.findViewById(R.id.iv_back)).setImageResource(R.drawable.ic_account_back);
                return;
            case 2:
                AliyunAsrEngine aliyunAsrEngine = (AliyunAsrEngine) obj;
                Intrinsics.checkNotNullParameter(aliyunAsrEngine, "");
                AuthCallback authCallback = aliyunAsrEngine.callback;
                // With no callback set, the error is dropped without any report.
                if (authCallback != null) {
                    authCallback.onError(5);
                    return;
                }
                return;
            default:
                // Every unhandled kind lands here, so a wrong kind paired with another target type
                // throws ClassCastException.
                LimitedTimePurchaseView limitedTimePurchaseView = (LimitedTimePurchaseView) obj;
                Intrinsics.checkNotNullParameter(limitedTimePurchaseView, "");
                ViewExtensionsKt.setVisible(limitedTimePurchaseView, false);
                return;
        }
    }
}
