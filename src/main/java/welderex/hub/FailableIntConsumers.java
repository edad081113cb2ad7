package welderex.hub;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableIntConsumer;

/**
 * Provides utilities for the {@link FailableIntConsumer} interface.
 *
 * @param <E> The kind of failure thrown by the consumer.
 */
public final class FailableIntConsumers<E extends Throwable> {

    /**
     * Composes {@code first} and {@code second} into a {@link ChainedIntConsumer}.
     *
     * @param first  the first operation.
     * @param second the second operation, must not be null.
     * @return the composed operation.
     */
    public static FailableIntConsumer andThen(final FailableIntConsumer first,
            final FailableIntConsumer second) {
        // Only second is checked here; a null first is accepted.
        Objects.requireNonNull(second);
        return new ChainedIntConsumer(first, second);
    }

    /**
     * Returns the no-op consumer.
     */
    @SuppressWarnings("unchecked")
    public static <E extends Throwable> FailableIntConsumer<E> nop() {
        // Unchecked: the same shared NOP is returned for any E.
        return FailableIntConsumer.NOP;
    }

    /**
     * Passes the value to {@code consumer1}, then to {@code consumer2}.
     *
     * @param consumer1 Consumer 1.
     * @param consumer2 Consumer 2.
     * @param value     The argument.
     * @throws Throwable if any consumer failed.
     */
    public static void acceptBoth(final FailableIntConsumer consumer1,
            final FailableIntConsumer consumer2, final int value) throws Throwable {
        // consumer2 runs only if consumer1 returns normally; a throw from consumer1 skips it.
        consumer1.accept(value);
        consumer2.accept(value);
    }

    /**
     * Does nothing.
     *
     * @param value the argument
     */
    public static void noOp(final int value) throws Throwable {
    }

}
