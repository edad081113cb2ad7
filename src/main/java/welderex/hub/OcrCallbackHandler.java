/*
 * Routes four unrelated callbacks through one class: a Function over lists, a camera-control
 * future resolver, a path-provider message handler and a text-recognition success listener. The
 * constructor's target decides which method can run, since any method whose expected type differs
 * fails with ClassCastException.
 */
package welderex.hub;

import android.graphics.Bitmap;

import androidx.arch.core.util.Function;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.paging.DataSource;

import com.welderex.lib.ocr.PhotoEditorActivity;
import com.welderex.lib.ocr.api.WelderexOcrPpModule;
import com.huawei.hms.mlsdk.text.MLText;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.pathprovider.Messages;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

// Shared callback; each interface method casts the target to the type it expects
public final class OcrCallbackHandler implements CallbackToFutureAdapter.Resolver, Function, SuccessListener, BasicMessageChannel.MessageHandler {
    public final Object target;

    public OcrCallbackHandler(Object target) {
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        xn1 mapper = (xn1) this.target;
        List list = (List) obj;
        // Passes both the list and the target to DataSource.b and returns its result.
        return DataSource.b(list, mapper);
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Delegates to Camera2CameraControl.h with the target and returns its result as the
        // resolver's tag.
        return Camera2CameraControl.h((Camera2CameraControl) this.target, completer);
    }

    @Override
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        Messages.PathProviderApi pathProviderApi = (Messages.PathProviderApi) this.target;
        PathProviderHandlers.handleMessage(pathProviderApi, obj, reply);
    }

    @Override
    public final void onSuccess(Object obj) {
        PhotoEditorActivity photoEditorActivity = (PhotoEditorActivity) this.target;
        MLText text = (MLText) obj;
        Intrinsics.checkNotNullParameter(photoEditorActivity, "");
        // The activity's current bitmap is recycled as soon as a result arrives, before the blocks
        // are checked, so it is released whether or not text was found.
        Bitmap bitmap = photoEditorActivity.currentBitmap;
        if (bitmap != null) {
            bitmap.recycle();
        }
        // Unlike setValue, postValue may be called off the main thread, so the loading flag can be
        // cleared from whichever thread delivers the result.
        photoEditorActivity.getViewModel().loading.postValue(Boolean.FALSE);
        Collection<MLText.Block> blocks = text.getBlocks();
        // A null or empty block collection counts as no text and goes to onNoTextRecognized.
        if (blocks == null || blocks.isEmpty()) {
            photoEditorActivity.onNoTextRecognized();
        } else {
            WelderexOcrPpModule module = WelderexOcrPpModule.INSTANCE;
            if (module != null) {
                module.getPhotoTextSearchListener();
            }
        }
    }
}
