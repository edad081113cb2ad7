/*
 * Singleton runtime built by injection from a wall clock, a monotonic clock, a scheduler and an
 * uploader. Building it starts a WorkInitializerTask on the work initializer's executor.
 * initialize must be called before getInstance, which otherwise throws IllegalStateException.
 * initialize creates the TransportComponent once, using double-checked locking on the volatile
 * field, and getInstance then gets the runtime from that component's provider. createTransport
 * picks the encodings from the destination and builds an EncoderFactory tied to this runtime.
 */
package welderex.hub;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Monotonic;
import com.google.android.datatransport.runtime.time.WallTime;

import java.util.Collections;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class TransportRuntime implements EventTransport {
    public static volatile TransportComponent component;
    public final Clock txMonotonicCtx;
    public final Clock networkIoClock;
    public final ExecutionScheduler executionPool;
    public final UploadCoordinator hiddenMeter;

    @Inject
    public TransportRuntime(@WallTime Clock wallClock, @Monotonic Clock monotonicClock, ExecutionScheduler scheduler, UploadCoordinator uploader, WorkInitializer workInitializer) {
        this.networkIoClock = wallClock;
        this.txMonotonicCtx = monotonicClock;
        this.executionPool = scheduler;
        this.hiddenMeter = uploader;
        workInitializer.executor.execute(new WorkInitializerTask(workInitializer));
    }

    public static TransportRuntime getInstance() {
        TransportComponent current = component;
        if (current != null) {
            return current.runtimeProvider.get();
        }
        throw new IllegalStateException("Not initialized!");
    }

    public static void initialize(Context context) {
        if (component == null) {
            synchronized (TransportRuntime.class) {
                if (component == null) {
                    // A null context throws NullPointerException here, before any component is
                    // stored.
                    context.getClass();
                    component = new TransportComponent(context);
                }
            }
        }
    }

    public final EncoderFactory createTransport(Destination destination) {
        Set unmodifiableSet;
        // An EncodedDestination gets an unmodifiable view of Destination.SUPPORTED_ENCODINGS. Any
        // other destination gets only the proto encoding.
        if (destination instanceof EncodedDestination) {
            destination.getClass();
            unmodifiableSet = Collections.unmodifiableSet(Destination.SUPPORTED_ENCODINGS);
        } else {
            unmodifiableSet = Collections.singleton(new Encoding("proto"));
        }
        TransportContext.Builder builder = AdapterItem.builder();
        destination.getClass();
        // The backend name and extras come from the destination and go into the TransportContext
        // that the factory holds.
        builder.setBackendName(destination.getName());
        builder.extras = destination.getExtras();
        return new EncoderFactory(unmodifiableSet, builder.build(), this);
    }
}
