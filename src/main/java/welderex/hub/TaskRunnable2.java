/*
 * A Runnable that performs one of four deferred actions, chosen by kind, with first and second as
 * that action's arguments. Kind 0 forwards transformation info to a SurfaceRequest listener, kind
 * 1 hides an activity's floating search, and kind 2 shows a loading dialog with a message. Any
 * other value has a web bridge's view call a JavaScript method. Each kind must be paired with
 * arguments matching its casts.
 */
package welderex.hub;

import androidx.camera.core.SurfaceRequest;

import cn.telleto.android.digitize.module.base.BaseActivity;

import com.welderex.framework.base.AppBaseActivity;
import com.welderex.framework.base.AppDispatcherActivity;
import com.welderex.web.view.WelderexWebView;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunnable2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object second = this.second;
        Object first = this.first;
        // Each branch casts first and second to its own types, so a mismatch throws
        // ClassCastException when the runnable runs, not when it is built.
        switch (i) {
            case 0:
                ((SurfaceRequest.TransformationInfoListener) first).onTransformationInfoUpdate((SurfaceRequest.TransformationInfo) second);
                return;
            case 1:
                String eventData = (String) first;
                AppDispatcherActivity appDispatcherActivity = (BaseActivity) second;
                int defaultIndex = BaseActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(eventData, "$eventData");
                Intrinsics.checkNotNullParameter(appDispatcherActivity, "");
                appDispatcherActivity.hideFloatingSearchIfVisible();
                return;
            case 2:
                // first 为要显示加载框的 activity
                AppBaseActivity loadingActivity = (AppBaseActivity) first;
                String message = (String) second;
                Intrinsics.checkNotNullParameter(loadingActivity, "");
                Intrinsics.checkNotNullParameter(message, "");
                loadingActivity.showLoadingDialog(message, true);
                return;
            default:
                NativeWebBridge nativeWebBridge = (NativeWebBridge) first;
                String methodName = (String) second;
                Intrinsics.checkNotNullParameter(nativeWebBridge, "");
                Intrinsics.checkNotNullParameter(methodName, "");
                WelderexWebView welderexWebView = nativeWebBridge.webView;
                // When the bridge has no webView, the call is dropped without error.
                if (welderexWebView != null) {
                    // Only the method name is sent; the argument string is null.
                    welderexWebView.callJsMethod(methodName, (String) null);
                    return;
                }
                return;
        }
    }
}
