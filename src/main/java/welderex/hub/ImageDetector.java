/*
 * Abstract base for detectors whose detect takes an InputImage and returns a result on a worker
 * thread; it extends ModelTask and passes a given TaskRunner on to it.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

@KeepForSdk
public abstract class ImageDetector<T, S> extends ModelTask {
    public ImageDetector() {
    }

    @NonNull
    @KeepForSdk
    @WorkerThread
    public abstract Object detect(@NonNull InputImage inputImage) throws MlKitException;

    @KeepForSdk
    public ImageDetector(@NonNull TaskRunner taskRunner) {
        super(taskRunner);
    }
}
