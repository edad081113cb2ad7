/*
 * Two-way lookup between Priority values and integer codes. The HashMap is filled first in the
 * static block and then inverted into the SparseArray, so both tables hold the same three pairs.
 * getValue and fromValue throw instead of returning a default when a key is absent.
 */
package welderex.hub;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Iterator;

public final class PriorityMapping {
  public static final SparseArray<Priority> priorityByValue = new SparseArray<>();
  public static final HashMap<Priority, Integer> valueByPriority = new HashMap<>();

  static {
    valueByPriority.put(Priority.DEFAULT , 0);
    valueByPriority.put(Priority.VERY_LOW, 1);
    valueByPriority.put(Priority.HIGHEST , 2);

    // Inverting gives DEFAULT under 0, VERY_LOW under 1 and HIGHEST under 2. Iteration order does
    // not matter because each code is unique.
    Iterator<Priority> it = valueByPriority.keySet().iterator();
    while (it.hasNext()) {
      Priority p = it.next();
      priorityByValue.append(valueByPriority.get(p), p);
    }
  }

  public static int getValue(@NonNull Priority priority) {
    Integer priorityValue = valueByPriority.get(priority);
    if (priorityValue == null) {
      throw new IllegalStateException(
          "PriorityMapping is missing known Priority value " + priority);
    }

    return priorityValue;
  }

  @NonNull
  public static Priority fromValue(int priorityValue) {
    Priority priority = priorityByValue.get(priorityValue);
    // For example, fromValue(5) finds no entry and throws IllegalArgumentException.
    if (priority == null) {
      throw new IllegalArgumentException(
          ("Unknown Priority for value " + priorityValue));
    }

    return priority;
  }
}
