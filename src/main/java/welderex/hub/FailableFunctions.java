/*
 * Supplies failable int-to-double functions: zeroDouble returns 0.0 for any input, and nop hands
 * back the library's shared NOP instance typed to the caller's exception.
 */
package welderex.hub;

import org.apache.commons.lang3.function.FailableIntToDoubleFunction;

public final class FailableFunctions<E extends Throwable> {
    public static double zeroDouble(int value) throws Throwable {
        return 0.0;
    }

    public static <E extends Throwable> FailableIntToDoubleFunction<E> nop() {
        return FailableIntToDoubleFunction.NOP;
    }
}
