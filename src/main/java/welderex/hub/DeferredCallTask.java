package welderex.hub;

import cn.telleto.android.digitize.module.sceneimage.adapter.WordDiscriminationAdapter;

import com.chad.library.adapter.base.BaseViewHolder;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

public final class DeferredCallTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DeferredCallTask(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WordDiscriminationAdapter.loadCoverImage((WordDiscriminationAdapter) this.first, (BaseViewHolder) this.second, (String) this.third);
                return;
            default:
                MethodCall call = (MethodCall) this.first;
                MethodChannel.Result rs = (MethodChannel.Result) this.second;
                ExecutionContext fleet = (ExecutionContext) this.third;
                HashMap hashMap = DefaultArguments.EMPTY;
                final MethodCallRequest cn = new MethodCallRequest(call, rs);
                fleet.getClass();
                fleet.dispatch(cn, new CameraControlRunnable(1, fleet, cn));
                return;
        }
    }
}
