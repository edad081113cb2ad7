/*
 * Holds two failable double consumers and passes both, with each accepted value, to
 * DoubleConsumers.acceptInSequence. andThen wraps this pair and a further consumer through
 * DoubleConsumers.andThen, so chains nest.
 */
package welderex.hub;

import org.apache.commons.lang3.function.FailableDoubleConsumer;

public final class ComposedDoubleConsumer
        implements FailableDoubleConsumer {

    public final FailableDoubleConsumer first;
    public final FailableDoubleConsumer second;

    /**
     * Constructs an instance.
     *
     * @param first  The first consumer.
     * @param second The second consumer.
     */
    public ComposedDoubleConsumer(
            FailableDoubleConsumer first,
            FailableDoubleConsumer second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(final double object) throws Throwable {
        DoubleConsumers.acceptInSequence(first,  second,object);
    }

    @Override
    public FailableDoubleConsumer andThen(final FailableDoubleConsumer next) {
        return DoubleConsumers.andThen(this, next);
    }
}
