/*
 * Supplies an int-to-long no-op, both as the library's NOP constant and as a method returning 0.
 */
package welderex.hub;

import org.apache.commons.lang3.function.FailableIntToLongFunction;

public final class FailableIntToLongFunctions<E extends Throwable> {
    public static long nopApply(int value) throws Throwable {
        return 0;
    }

    public static <E extends Throwable> FailableIntToLongFunction<E> nop() {
        return FailableIntToLongFunction.NOP;
    }
}
