/*
 * Recognizer contract that turns an InputImage into a TaskCompletion and is also Closeable and a
 * lifecycle observer.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;

public interface TextRecognizerLifecycle extends Closeable, LifecycleObserver, Detector {
    @NonNull
    TaskCompletion processImage(@NonNull InputImage inputImage);

    /**
     * The ON_DESTROY annotation lets an observed lifecycle call close when it is destroyed, so no
     * manual close is needed in that case.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
