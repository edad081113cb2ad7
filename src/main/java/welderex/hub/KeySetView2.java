/*
 * Key-set view that reads and writes through to a CompactHashMap. Each call checks f(). When f()
 * returns a delegate map, iteration and removal go to that map's key set. Otherwise iteration uses
 * an ItemArrayAdapter over the map and removal goes through k.
 */
package welderex.hub;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

public final class KeySetView2 extends AbstractSet {

  public final CompactHashMap backingMap;

  public KeySetView2(CompactHashMap backingMap) {
    super();
    this.backingMap = backingMap;
  }

  @Override
  public final void clear() {
    // Clearing this view empties the whole backing map, values included.
    backingMap.clear();
  }

  @Override
  public final boolean contains(@CheckForNull Object obj) {
    return backingMap.containsKey(obj);
  }

  @Override
  public final Iterator iterator() {
    CompactHashMap backingMap2 = backingMap;
    Map delegateOrNull = backingMap2.f();
    return delegateOrNull != null ? delegateOrNull.keySet().iterator() : new ItemArrayAdapter(backingMap2);
  }

  @Override
  public final boolean remove(@CheckForNull Object obj) {
    CompactHashMap backingMap2 = backingMap;
    Map delegateOrNull = backingMap2.f();
    if (delegateOrNull == null) {
      // k(obj) removes the key and returns the sentinel CompactHashMap.k when it was absent
      if (backingMap2.k(obj) != CompactHashMap.k) {
        return true;
      } else {
        return false;
      }
    } else {
      return delegateOrNull.keySet().remove(obj);
    }
  }

  @Override
  public final int size() {
    return backingMap.size();
  }
}
