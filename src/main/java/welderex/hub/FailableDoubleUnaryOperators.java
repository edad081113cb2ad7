/*
 * Static helpers for the commons-lang FailableDoubleUnaryOperator. andThen and compose wrap two
 * operators in combining objects, while applyAndThen and applyCompose carry out the same chaining
 * directly on a value. The remaining helpers return the identity or the library's NOP operator, or
 * give back the input or 0.0 for one argument.
 */
package welderex.hub;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableDoubleUnaryOperator;

public final class FailableDoubleUnaryOperators<E extends Throwable> {

    public static FailableDoubleUnaryOperator andThen(FailableDoubleUnaryOperator operator, FailableDoubleUnaryOperator other) {
        // Only other is checked here; a null other throws NullPointerException at once, before any
        // wrapper is built.
        Objects.requireNonNull(other);
        return new DoubleAndThenOperator(operator, other);
    }

    public static FailableDoubleUnaryOperator compose(FailableDoubleUnaryOperator operator, FailableDoubleUnaryOperator other) {
        Objects.requireNonNull(other);
        return new DoubleComposeOperator(operator, other);
    }

    public static double applyAndThen(FailableDoubleUnaryOperator operator, FailableDoubleUnaryOperator other, double d) throws Throwable {
        // The order is the difference from applyCompose: with operator x+1 and other x*2, an input
        // of 3 gives (3+1)*2 = 8 here but 3*2+1 = 7 there.
        return other.applyAsDouble(operator.applyAsDouble(d));
    }

    public static double applyCompose(FailableDoubleUnaryOperator operator, FailableDoubleUnaryOperator other, double d) throws Throwable {
        return operator.applyAsDouble(other.applyAsDouble(d));
    }

    public static <E extends Throwable> FailableDoubleUnaryOperator<E> identity() {
        return new CallbackAdapter4();
    }

    public static double identityValue(double d) throws Throwable {
        return d;
    }

    public static <E extends Throwable> FailableDoubleUnaryOperator<E> nop() {
        return FailableDoubleUnaryOperator.NOP;
    }

    public static double zeroValue(double d) throws Throwable {
        return 0.0;
    }
}
