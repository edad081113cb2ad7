/*
 * Runnable that defers one of two static calls. Kind 0 passes first as a Runnable and second as a
 * TransactionExecutor to TransactionExecutor.a. Every other kind passes first and second to
 * ExtensionEmbeddingBackend.SplitListenerWrapper.a. If the objects have the wrong types, run
 * throws ClassCastException.
 */
package welderex.hub;

import androidx.room.TransactionExecutor;
import androidx.window.embedding.ExtensionEmbeddingBackend;

import java.util.List;

public final class DispatchRunnable8 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable8(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                TransactionExecutor.a((Runnable) first, (TransactionExecutor) second);
                return;
            default:
                ExtensionEmbeddingBackend.SplitListenerWrapper.a((ExtensionEmbeddingBackend.SplitListenerWrapper) first, (List) second);
                return;
        }
    }
}
