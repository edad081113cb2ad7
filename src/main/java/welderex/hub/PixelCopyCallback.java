/*
 * Completion listener for PixelCopy that passes the bitmap it was created with to an optional
 * callback once the copy finishes.
 */
package welderex.hub;

import android.graphics.Bitmap;
import android.view.PixelCopy;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    public final Function1 callback;
    public final Bitmap targetBitmap;

    public PixelCopyCallback(Bitmap bitmap, Function1 bitmapConsumer) {
        this.callback = bitmapConsumer;
        this.targetBitmap = bitmap;
    }

    @Override // android.view.PixelCopy.OnPixelCopyFinishedListener
    public final void onPixelCopyFinished(int copyResult) {
        Function1 callback = this.callback;
        Bitmap targetBitmap = this.targetBitmap;
        // The bitmap must be non-null. A null callback is allowed and leaves the listener doing
        // nothing beyond this check.
        Intrinsics.checkNotNullParameter(targetBitmap, "$targetBitmap");
        if (callback != null) {
            callback.invoke(targetBitmap);
        }
    }
}
