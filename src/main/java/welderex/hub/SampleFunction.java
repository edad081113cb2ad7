/*
 * Offers a scaled and shifted sine helper and a double-to-long function that delegates to
 * SampleMath.
 */
package welderex.hub;

import org.apache.commons.lang3.function.FailableDoubleToLongFunction;

public final class SampleFunction implements FailableDoubleToLongFunction {

    /**
     * Example: x of π/2, amp 2 and shift 1 gives 3.
     */
    public static double evalSine(double x, double amp, double shift) {
        return Math.sin(x) * amp + shift;
    }

    @Override
    public long applyAsLong(double x) throws Throwable {
        return SampleMath.evalSample(x);
    }

}
