/*
 * Runs one of a few deferred actions chosen by kind, with the two stored objects playing different
 * roles per kind. Kind 0 hands a surface request to a CameraX preview's surface provider. Kinds
 * other than 0 and 1 set text on a wrapping text view.
 */
package welderex.hub;

import android.widget.TextView;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.DeferrableSurface;

import cn.welderex.lib.welderex_lib_common_base.widgets.AutoWrapTextView;
import kotlin.jvm.internal.Intrinsics;

public final class ViewSurfaceRunnable implements Runnable {
    public final int kind;
    public final Object view;
    public final Object data;

    public ViewSurfaceRunnable(int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.view = obj;
        this.data = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i2 = this.kind;
        Object obj = this.data;
        // The view field holds the provider or the text, and data holds the request or the text
        // view, so the field names fit only some kinds.
        Object obj2 = this.view;
        switch (i2) {
            case 0:
                ((Preview.SurfaceProvider) obj2).onSurfaceRequested((SurfaceRequest) obj);
                return;
            case 1:
                DeferrableSurface deferrableSurface = (DeferrableSurface) obj2;
                // R8 把库类 DeferrableSurface 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
                if (true) throw new UnsupportedOperationException("DeferrableSurface.a");
                return;
            default:
                CharSequence charSequence = (CharSequence) obj2;
                AutoWrapTextView autoWrapTextView = (AutoWrapTextView) obj;
                Intrinsics.checkNotNullParameter(autoWrapTextView, "");
                // Null text goes through the plain setText, while non-null text is set as EDITABLE
                // so getText returns an Editable.
                if (charSequence == null) {
                    autoWrapTextView.setText(charSequence);
                    return;
                } else {
                    autoWrapTextView.setText(charSequence, TextView.BufferType.EDITABLE);
                    return;
                }
        }
    }
}
