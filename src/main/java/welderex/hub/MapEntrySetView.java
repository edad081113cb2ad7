package welderex.hub;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * Base for entry-set views. Every method casts this to BoundEntrySet and answers clear, isEmpty
 * and size from its map. removeAll and retainAll first try the general path. On
 * UnsupportedOperationException, removeAll removes elements one by one, and retainAll collects the
 * keys of matching entries and retains them in the parent map's key set.
 */
public abstract class MapEntrySetView extends DelegatingAbstractSet {
  @Override
  public final void clear() {
    ((BoundEntrySet) this).map.clear();
  }

  @Override
  public abstract boolean contains(@CheckForNull Object o);

  @Override
  public final boolean isEmpty() {
    return ((BoundEntrySet) this).map.isEmpty();
  }

  @Override
  public final boolean removeAll(Collection<?> c) {
    c.getClass(); // 参数不能为 null
    try {
      return HistoryRecords.removeAllFrom(this, c);
    } catch (UnsupportedOperationException e) {
      boolean changed = false;
      for (Object o : c) {
        // With |=, changed stays true once any single remove succeeds, so the result reports
        // whether at least one element was removed.
        changed |= remove(o);
      }
      return changed;
    }
  }

  @Override
  public final boolean retainAll(Collection<?> c) {
    c.getClass(); // 参数不能为 null
    try {
      return super.retainAll(c);
    } catch (UnsupportedOperationException e) {
      // 退而在键集合上保留这些条目的键
      int expectedSize = c.size();
      // Capacity sizing works as follows. Fewer than 3 elements give count+1 after a nonnegative
      // check. Otherwise the count is divided by 0.75 and rounded up, so 4 elements give 6. Counts
      // of 2^30 or more use Integer.MAX_VALUE.
      if (expectedSize < 3) {
        ArgumentChecks.checkNonnegative(expectedSize, "expectedSize");
        expectedSize++;
      } else if (expectedSize < 1073741824) {
        expectedSize = (int) Math.ceil(expectedSize / 0.75);
      } else {
        expectedSize = Integer.MAX_VALUE;
      }
      HashSet<Object> keys = new HashSet<>(expectedSize);
      for (Object o : c) {
        // Only elements that this set contains and that are Map.Entry contribute keys. Entries
        // whose keys are not collected are removed by the retain.
        if (contains(o) && o instanceof Map.Entry) {
          Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
          keys.add(entry.getKey());
        }
      }
      return ((DelegatingAbstractSet) ((BoundEntrySet) this).map.parent.keySet()).retainAll(keys);
    }
  }

  @Override
  public final int size() {
    return ((BoundEntrySet) this).map.size();
  }
}
