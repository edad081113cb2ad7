package welderex.hub;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableConsumer;

public final class FailableConsumers<T, E extends Throwable> {

    public static FailableConsumer andThen(FailableConsumer consumer, FailableConsumer consumer2) {
        // Only the second consumer is checked for null at composition time.
        Objects.requireNonNull(consumer2);
        return obj -> acceptBoth(consumer, consumer2, obj);
    }

    /**
     * Runs both consumers in order on the same object. If the first throws, the second never runs.
     */
    public static void acceptBoth(FailableConsumer failableConsumer, FailableConsumer failableConsumer2, Object obj) throws Throwable {
        failableConsumer.accept(obj);
        failableConsumer2.accept(obj);
    }

    public static void noop(Object obj) throws Throwable {
    }

    public static <T, E extends Throwable> FailableConsumer<T, E> nopConsumer() {
        return FailableConsumer.NOP;
    }
}
