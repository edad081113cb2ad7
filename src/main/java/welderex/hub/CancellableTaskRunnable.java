/*
 * Runs a callable for a task and feeds its outcome into a completion source, checking a
 * cancellation flag at every stage. It first initializes the resource once, then calls the
 * callable, then sets either the result or the failure. Whenever the flag is set at a check point,
 * the cancel callback runs instead and nothing is reported to the completion source.
 */
package welderex.hub;

import com.google.mlkit.common.MlKitException;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CancellableTaskRunnable implements Runnable {
    public final InitializableResource task;
    public final FlagHolder2 cancellationCheck;
    public final CancelCallback onCanceled;
    public final Callable callable;
    public final TaskImpl completionSource;

    public CancellableTaskRunnable(InitializableResource initializableResource, FlagHolder2 flagHolder2, CancelCallback cancelCallback, Callable callable, TaskImpl taskImpl) {
        this.task = initializableResource;
        this.cancellationCheck = flagHolder2;
        this.onCanceled = cancelCallback;
        this.callable = callable;
        this.completionSource = taskImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object call;
        Callable callable = this.callable;
        TaskImpl taskImpl = this.completionSource;
        InitializableResource resource = this.task;
        // getClass() only forces a NullPointerException on a null resource, before the flag is
        // checked or any work starts.
        resource.getClass();
        FlagHolder2 flagHolder2 = this.cancellationCheck;
        if (flagHolder2.isSet()) {
            this.onCanceled.onCancel();
            return;
        }
        AtomicBoolean atomicBoolean = resource.initialized;
        try {
            // Runtime failures while initializing or running are reported wrapped
            try {
                // The flag is set only after initialize returns, so a failed initialization is
                // attempted again on the next run.
                if (!atomicBoolean.get()) {
                    resource.initialize();
                    atomicBoolean.set(true);
                }
                if (flagHolder2.isSet()) {
                    this.onCanceled.onCancel();
                    return;
                }
                call = callable.call();
            } catch (RuntimeException e) {
                throw new MlKitException("Internal error has occurred when executing ML Kit tasks", e);
            }
            if (flagHolder2.isSet()) {
                this.onCanceled.onCancel();
            } else {
                taskImpl.impl.setResult(call);
            }
        } catch (Exception e2) {
            // Cancellation also outranks failure: a set flag turns any exception, including the
            // MlKitException thrown above, into a cancel call.
            if (flagHolder2.isSet()) {
                this.onCanceled.onCancel();
            } else {
                taskImpl.impl.setException(e2);
            }
        }
    }
}
