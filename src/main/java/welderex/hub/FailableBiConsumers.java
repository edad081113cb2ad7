package welderex.hub;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableBiConsumer;

/**
 * Provides utilities for the {@link FailableBiConsumer} interface.
 *
 * @param <T> Consumed type 1.
 * @param <U> Consumed type 2.
 * @param <E> The kind of failure thrown by the consumer.
 */
public final class FailableBiConsumers<T, U, E extends Throwable> {

    /**
     * Composes {@code first} and {@code second} into a {@link ChainedBiConsumer}.
     *
     * @param first  the first operation.
     * @param second the second operation, must not be null.
     * @return the composed operation.
     */
    public static FailableBiConsumer andThen(final FailableBiConsumer first, final FailableBiConsumer second) {
        // Only second is checked here; a null first is accepted.
        Objects.requireNonNull(second);
        return first.andThen(second);
    }

    /**
     * Returns the no-op consumer.
     */
    @SuppressWarnings("unchecked")
    public static <T, U, E extends Throwable> FailableBiConsumer<T, U, E> nop() {
        // Unchecked: the same shared NOP is returned for any T, U and E.
        return FailableBiConsumer.NOP;
    }

    /**
     * Passes both arguments to {@code consumer1}, then to {@code consumer2}.
     *
     * @param consumer1 Consumer 1.
     * @param consumer2 Consumer 2.
     * @param object1   First argument.
     * @param object2   Second argument.
     * @throws Throwable if any consumer failed.
     */
    public static void acceptBoth(final FailableBiConsumer consumer1,
            final FailableBiConsumer consumer2, final Object object1, final Object object2) throws Throwable {
        // consumer2 runs only if consumer1 returns normally; a throw from consumer1 skips it and
        // propagates.
        consumer1.accept(object1, object2);
        consumer2.accept(object1, object2);
    }

    /**
     * Does nothing.
     *
     * @param object  first argument
     * @param object2 second argument
     */
    public static void noOp(final Object object, final Object object2) throws Throwable {
    }

}
