/*
 * Entry-set view over a BackingMap2. Reads and writes go straight to the map. add stores a key and
 * value only when no equal entry is present. remove deletes by key only when the entry matches.
 * clear and size delegate to the map, and iteration uses EntryIterator.
 */
package welderex.hub;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapEntrySet extends AbstractSet {

  public final BackingMap2 map;

  public MapEntrySet(BackingMap2 _map) {
    super();
    map = _map;
  }

  @Override
  public boolean add(Object object) {
    // Throws ClassCastException for non-entries; the key must also be Comparable, since it is cast
    // to Comparable below.
    Map.Entry entry = (Map.Entry) object;
    // A key held with a different value counts as not contained, so it still reaches putValue.
    if (!contains(entry)) {
      Comparable key = (Comparable) entry.getKey();
      Object value = entry.getValue();
      map.putValue(key, value);
      return true;
    }
    return false;
  }

  /**
   * iterator():
   * + Creates {@link EntryIterator} with {@link MapEntrySet#map}.
   */
  @Override
  public Iterator iterator() {
    return new EntryIterator(map);
  }

  @Override
  public boolean remove(Object object) {
    Map.Entry entry = (Map.Entry) object;
    if (contains(entry)) {
      map.remove(entry.getKey());
      return true;
    }
    return false;
  }

  @Override
  public void clear() {
    map.clear();
  }

  /**
   * size():
   * + Gets the size of associated #map.
   */
  @Override
  public int size() {
    return map.size();
  }

  /**
   * Whether the map holds the entry's key with an equal value.
   */
  @Override
  public boolean contains(Object object) {
    Map.Entry entry = (Map.Entry) object;
    Object key = entry.getKey();
    Object localValue = map.get(key);
    Object entryValue = entry.getValue();

    // For different references, a match needs the map's value to equal the entry's; a null map
    // value cannot match a non-null entry value.
    if (localValue != entryValue) {
      if (localValue != null) {
        return localValue.equals(entryValue);
      }
      return false;
    }

    // Same reference: a non-null value is a match. Both null is ambiguous, since get returns null
    // for an absent key too; for an entry (k, null) the code scans for k.
    return localValue != null || hasKey(key);
  }

  private boolean hasKey(Object key) {
    // Linear scan over all entries; a null key is matched only by a null entry key.
    for (Object element : this) {
      Object entryKey = ((Map.Entry) element).getKey();
      if (key == null ? entryKey == null : key.equals(entryKey)) {
        return true;
      }
    }
    return false;
  }
}
