/*
 * Int consumer that holds two FailableIntConsumers and hands both, with each accepted value, to
 * yd1.b; andThen passes this pair and the next consumer to yd1.a.
 */
package welderex.hub;

import org.apache.commons.lang3.function.FailableIntConsumer;

public final class ChainedIntConsumer implements FailableIntConsumer {
    public final FailableIntConsumer first;
    public final FailableIntConsumer second;

    @Override // org.apache.commons.lang3.function.FailableIntConsumer
    public final FailableIntConsumer andThen(FailableIntConsumer failableIntConsumer) {
        return yd1.a(this, failableIntConsumer);
    }

    public ChainedIntConsumer(FailableIntConsumer failableIntConsumer, FailableIntConsumer failableIntConsumer2) {
        this.first = failableIntConsumer;
        this.second = failableIntConsumer2;
    }

    @Override // org.apache.commons.lang3.function.FailableIntConsumer
    public final void accept(int i) {
        try {
            yd1.b(this.first, this.second, i);
        } catch (Throwable th) {
            // Any Throwable, checked ones included, leaves accept unwrapped through rethrow.
            throw rethrow(th);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so this cast does nothing at run time and the original throwable escapes
        // unchanged; the RuntimeException return type exists only so callers can write throw.
        throw (T) thrown;
    }
}
