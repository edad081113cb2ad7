/*
 * Set helpers that each return a new LinkedHashSet, leaving the input set unchanged and keeping
 * its iteration order. The new set's capacity comes from CollectionSizing.mapCapacity applied to
 * the expected element count.
 */
package welderex.hub;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class SetOperations extends DismissThresholds {
  @NotNull
  public static final LinkedHashSet minus(@NotNull Set set, Object obj) {
    Intrinsics.checkNotNullParameter(set, "<this>");
    LinkedHashSet linkedHashSet = new LinkedHashSet(CollectionSizing.mapCapacity(set.size()));
    boolean removed = false;
    for (Object next : set) {
      boolean skip = true;
      // Only the first element equal to obj is dropped. areEqual treats two nulls as equal, so
      // minus(set, null) removes a null element.
      if (removed || !Intrinsics.areEqual(next, obj)) {
        skip = false;
      } else {
        removed = true;
      }
      if (!skip) {
        linkedHashSet.add(next);
      }
    }
    return linkedHashSet;
  }

  @NotNull
  public static final LinkedHashSet plus(@NotNull Set set, @NotNull Iterable elements) {
    Number number;
    Intrinsics.checkNotNullParameter(set, "<this>");
    Intrinsics.checkNotNullParameter(elements, "elements");
    if (elements instanceof Collection) {
      number = Integer.valueOf(((Collection) elements).size());
    } else {
      number = null;
    }
    int i;
    // Size hint: a Collection of 3 added to a set of 5 gives 8, while any other Iterable is
    // guessed at twice the set size.
    if (number != null) {
      i = number.intValue() + set.size();
    } else {
      i = set.size() * 2;
    }
    LinkedHashSet linkedHashSet = new LinkedHashSet(CollectionSizing.mapCapacity(i));
    linkedHashSet.addAll(set);
    IterableOps.toCollection(elements, linkedHashSet);
    return linkedHashSet;
  }

  @NotNull
  public static final LinkedHashSet plus(@NotNull Set set, Object obj) {
    Intrinsics.checkNotNullParameter(set, "<this>");
    LinkedHashSet linkedHashSet = new LinkedHashSet(CollectionSizing.mapCapacity(set.size() + 1));
    linkedHashSet.addAll(set);
    // The element is added last, so a new element ends the iteration order and one already present
    // keeps its place.
    linkedHashSet.add(obj);
    return linkedHashSet;
  }
}
