/*
 * A single Runnable type that carries one of three deferred calls, chosen by the type code. Type 0
 * passes a TransformationInfo and its listener to SurfaceRequest.d. Type 1 reports a finished SVG
 * stroke step to a StrokePlayHandler's listener. Every other code posts a JavaScript method string
 * through BaseJsInterface.postJsMethod. target and argument are cast according to the type, so a
 * mismatched pairing fails with ClassCastException when run.
 */
package welderex.hub;

import androidx.camera.core.SurfaceRequest;

import cn.telleto.android.digitize.repo.web.js.BaseJsInterface;
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable3 implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public DispatchRunnable3(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object argument = this.argument;
        Object target = this.target;
        switch (type) {
            case 0:
                SurfaceRequest.d((SurfaceRequest.TransformationInfoListener) target, (SurfaceRequest.TransformationInfo) argument);
                return;
            case 1:
                StrokePlayHandler thisRef = (StrokePlayHandler) target;
                String svg = (String) argument;
                int initFlag = StrokePlayHandler.initFlag;
                Intrinsics.checkNotNullParameter(thisRef, "");
                WordPageJsInterface.OnStrokePlayListener onStrokePlayListener = thisRef.strokePlayListener;
                // Without a listener the stroke result is dropped silently.
                if (onStrokePlayListener != null) {
                    // A null svg throws NullPointerException, but only when a listener is present.
                    Intrinsics.checkNotNull(svg);
                    onStrokePlayListener.onSvgStepPlayComplete(svg);
                    return;
                }
                return;
            default:
                // Any type other than 0 or 1, for example 2 or -1, ends up here.
                BaseJsInterface.postJsMethod((BaseJsInterface) target, (String) argument);
                return;
        }
    }
}
