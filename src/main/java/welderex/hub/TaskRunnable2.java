package welderex.hub;

import androidx.camera.core.SurfaceRequest;

import cn.telleto.android.digitize.module.base.BaseActivity;

import com.welderex.framework.base.AppDispatcherActivity;
import com.welderex.web.view.WelderexWebView;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunnable2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object second = this.second;
        Object first = this.first;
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
                int initValue = ActivityEventHelper.INIT_VALUE;
                appDispatcherActivity.hideFloatingSearchIfVisible();
                return;
            case 2:
                LoadingDialogHolder loadingDialogHolder = (LoadingDialogHolder) first;
                String message = (String) second;
                int defaultId = LoadingDialogHolder.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(loadingDialogHolder, "");
                Intrinsics.checkNotNullParameter(message, "");
                loadingDialogHolder.activity.showLoadingDialog(message, true);
                return;
            default:
                NativeWebBridge nativeWebBridge = (NativeWebBridge) first;
                String methodName = (String) second;
                SynchronizedLazy synchronizedLazy = NativeWebBridge.LOG_TAG;
                Intrinsics.checkNotNullParameter(nativeWebBridge, "");
                Intrinsics.checkNotNullParameter(methodName, "");
                WelderexWebView welderexWebView = nativeWebBridge.webView;
                if (welderexWebView != null) {
                    welderexWebView.callJsMethod(methodName);
                    return;
                }
                return;
        }
    }
}
