/*
 * Holds no-op helpers for consumers that take an object and a double.
 */
package welderex.hub;

import org.apache.commons.lang3.function.FailableObjDoubleConsumer;

public final class FailableObjDoubleConsumers<T, E extends Throwable> {

    /**
     * Accepts any pair and does nothing.
     */
    public static void ignore(Object o, double d) throws Throwable {
        /* nothing */
    }

    /**
     * Returns the library's shared NOP instance, typed for the caller.
     */
    public static <T, E extends Throwable> FailableObjDoubleConsumer<T, E> nop() {
        return FailableObjDoubleConsumer.NOP;
    }
}
