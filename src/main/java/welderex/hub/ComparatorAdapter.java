/*
 * Turns a two-argument function into a Comparator by calling it with both objects and reading the
 * result as a Number's int value. A result that is not a Number fails the cast with
 * ClassCastException.
 */
package welderex.hub;

import cn.telleto.android.digitize.module.robot.vm.RobotViewModel;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

public final class ComparatorAdapter implements Comparator {
    public final BiAction comparison;

    public ComparatorAdapter(RobotViewModel.LengthComparator lengthComparator) {
        this.comparison = lengthComparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        BiAction biAction = this.comparison;
        Intrinsics.checkNotNullParameter(biAction, "$tmp0");
        return ((Number) biAction.invoke(obj, obj2)).intValue();
    }
}
