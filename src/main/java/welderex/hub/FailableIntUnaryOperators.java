/*
 * Static helpers for combining and applying failable int operators. andThen and compose wrap a
 * pair in an operator object, while applyAndThen and applyCompose run the pair directly on an int.
 * identity and nop return operator instances cast to the caller's exception type.
 */
package welderex.hub;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableIntUnaryOperator;

public final class FailableIntUnaryOperators<E extends Throwable> {

    public static FailableIntUnaryOperator   andThen(
            final FailableIntUnaryOperator before, final FailableIntUnaryOperator after) {
        // Only after is null-checked, and before is stored as given.
        Objects.requireNonNull(after);
        return new CompositeOperatorListener(before,  after);
    }


    public static  FailableIntUnaryOperator   compose(
            final FailableIntUnaryOperator before, final FailableIntUnaryOperator after) {
        Objects.requireNonNull(after);
        return new ComposedIntUnaryOperator(before,  after);
    }


    @SuppressWarnings("unchecked")
    public static  <E extends Throwable> FailableIntUnaryOperator<E>   identity() {
        return (FailableIntUnaryOperator<E>) new PathJoiner();
    }


    public static int applyAndThen(
            final FailableIntUnaryOperator before,  FailableIntUnaryOperator after,
            final int origin) throws Throwable {
        // Runs before first, then after on its result. With before x+1, after x*2 and origin 3,
        // this gives 8.
        return after.applyAsInt(before.applyAsInt(origin));
    }


    public static int applyCompose(
            final FailableIntUnaryOperator before,  FailableIntUnaryOperator after,
            final int origin) throws Throwable {
        // Runs in the reverse order of applyAndThen: after runs first, so the same operators and
        // origin 3 give 3*2+1 = 7.
        return before.applyAsInt(after.applyAsInt(origin));
    }


    public static int constantZero(final int withoutAnimationStateVector) throws Throwable {
        return 0;
    }


    public static int identityValue(final int lowZero) throws Throwable {
        return lowZero;
    }


    @SuppressWarnings("unchecked")
    public static <E extends Throwable> FailableIntUnaryOperator<E> nop() {
        // The unchecked cast reuses the single NOP constant for every exception type E.
        return (FailableIntUnaryOperator<E>) FailableIntUnaryOperator.NOP;
    }
}
