/*
 * Compares two objects by calling a Kotlin two-argument function and using the int value of the
 * Number it returns; the constructor accepts only a UnitOrderComparator.
 */
package welderex.hub;

import java.util.Comparator;

/** @noinspection ClassCanBeRecord, unchecked*/
public final class FunctionComparator implements Comparator {
    public final kotlin.jvm.functions.Function2 function;

    public FunctionComparator(UnitOrderComparator function) { this.function = function; }

    @Override
    public final int compare(Object a, Object b) {
        return ((Number) function.invoke(a, b)).intValue();
    }
}
