/*
 * Static helpers for commons-lang FailableConsumer: chaining two consumers so each value reaches
 * both in order, a method that does nothing, and access to the library's shared no-op consumer.
 */
package welderex.hub;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableConsumer;

public final class FailableConsumers<T, E extends Throwable> {

    public static FailableConsumer andThen(FailableConsumer first, FailableConsumer after) {
        // Only after is checked here; a null first fails later, when the returned consumer runs.
        Objects.requireNonNull(after);
        return value -> acceptBoth(first, after, value);
    }

    public static void acceptBoth(FailableConsumer first, FailableConsumer after, Object value) throws Throwable {
        first.accept(value);
        after.accept(value);
    }

    public static void noop(Object obj) throws Throwable {
    }

    public static <T, E extends Throwable> FailableConsumer<T, E> nopConsumer() {
        return FailableConsumer.NOP;
    }
}
