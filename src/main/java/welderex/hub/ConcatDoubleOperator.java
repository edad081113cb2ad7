/*
 * FailableDoubleUnaryOperator whose applyAsDouble delegates to
 * FailableDoubleUnaryOperators.zeroValue, and whose andThen and compose build combined operators
 * through that same helper. It also carries a static string-joining helper.
 */
package welderex.hub;

import org.apache.commons.lang3.function.FailableDoubleUnaryOperator;

public final class ConcatDoubleOperator implements FailableDoubleUnaryOperator {
    /**
     * Appends str2 and then c to str, so joinWithChar("ab", "cd", '!') gives "abcd!". A null str
     * throws NullPointerException in the StringBuilder constructor, while a null str2 appends
     * "null".
     */
    public static String joinWithChar(String str, String str2, char c) {
        return new StringBuilder(str).append(str2).append(c).toString();
    }

    @Override
    public final FailableDoubleUnaryOperator andThen(FailableDoubleUnaryOperator failableDoubleUnaryOperator) {
        return FailableDoubleUnaryOperators.andThen(this, failableDoubleUnaryOperator);
    }

    @Override
    public final double applyAsDouble(double d) {
        try {
            return FailableDoubleUnaryOperators.zeroValue(d);
        } catch (Throwable thrown) {
            // Throwables from zeroValue, checked ones included, propagate unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final FailableDoubleUnaryOperator compose(FailableDoubleUnaryOperator failableDoubleUnaryOperator) {
        return FailableDoubleUnaryOperators.compose(this, failableDoubleUnaryOperator);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
