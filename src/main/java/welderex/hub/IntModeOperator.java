/*
 * Pairs static conversions between integer mode codes and names with a FailableIntUnaryOperator
 * whose results come from FailableIntUnaryOperators helpers. The two conversions use different
 * tables, so they are not inverses: modeName(1) gives "meet" while parseMode("RELEASE") gives 1.
 */
package welderex.hub;

import org.apache.commons.lang3.function.FailableIntUnaryOperator;

public final class IntModeOperator implements FailableIntUnaryOperator {

    /**
     * Any code other than 1 or 2, including 3, yields the four-letter string "null", not a null
     * reference.
     */
    public static String modeName(int i) {
        if (i == 1) {
            return "meet";
        }
        if (i == 2) {
            return "slice";
        }
        return "null";
    }

    /**
     * Matching is exact and case-sensitive, so "loop" is rejected; the three accepted names map to
     * 1, 2 and 3.
     */
    public static int parseMode(String str) {
        if (str == null) {
            throw new NullPointerException("Name is null");
        }
        if (str.equals("RELEASE")) {
            return 1;
        }
        if (str.equals("LOOP")) {
            return 2;
        }
        if (str.equals("STOP")) {
            return 3;
        }
        throw new IllegalArgumentException("No enum constant xyz.luan.audioplayers.ReleaseMode.".concat(str));
    }

    @Override
    public FailableIntUnaryOperator andThen(FailableIntUnaryOperator failableIntUnaryOperator) {
        return FailableIntUnaryOperators.andThen(this, failableIntUnaryOperator);
    }

    @Override
    public int applyAsInt(int i) {
        try {
            // Whatever the helper throws, checked or unchecked, leaves through rethrow without
            // wrapping.
            return FailableIntUnaryOperators.constantZero(i);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public FailableIntUnaryOperator compose(FailableIntUnaryOperator failableIntUnaryOperator) {
        return FailableIntUnaryOperators.compose(this, failableIntUnaryOperator);
    }

    /**
     * The unchecked cast lets a checked Throwable escape without a throws clause; the method never
     * returns normally, and its RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
