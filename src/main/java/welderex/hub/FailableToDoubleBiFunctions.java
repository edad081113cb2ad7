/*
 * Supplies the NOP FailableToDoubleBiFunction from commons-lang and a two-argument function that
 * ignores both inputs and returns 0.0.
 */
package welderex.hub;

import org.apache.commons.lang3.function.FailableToDoubleBiFunction;

public final class FailableToDoubleBiFunctions<T, U, E extends Throwable> {
    public static <T, U, E extends Throwable> FailableToDoubleBiFunction<T, U, E> nop() {
        return FailableToDoubleBiFunction.NOP;
    }

    public static double applyZero(Object t, Object u) throws Throwable {
        return 0.0d;
    }
}
