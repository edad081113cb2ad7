/*
 * CallbackToFutureAdapter resolver that pairs an ExposureControl with an int request id for later
 * completion.
 */
package welderex.hub;

import androidx.camera.camera2.internal.ExposureControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ExposureCompleterResolver implements CallbackToFutureAdapter.Resolver {
    public final ExposureControl exposureControl;
    public final int requestId;

    public ExposureCompleterResolver(ExposureControl exposureControl2, int i) {
        this.exposureControl = exposureControl2;
        this.requestId = i;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The request id, the control and the completer all go to ExposureControl's static a. Its
        // result becomes attachCompleter's return value, which the adapter uses as the future's
        // tag.
        return ExposureControl.a(this.requestId, this.exposureControl, completer);
    }
}
