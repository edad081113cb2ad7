/*
 * Collection backed by a FrozenMap and a FrozenList: iteration and array copies come from the
 * list, membership tests look up the map, and size is read from the map's size field.
 */
package welderex.hub;

import java.util.Iterator;

import javax.annotation.CheckForNull;

public final class ImmutableMapKeySet extends AbstractImmutableCollection {
  public final transient FrozenList list;
  public final transient FrozenMap map;

  public ImmutableMapKeySet(FrozenMap map, ArrayFrozenList list) {
    this.map = map;
    this.list = list;
  }

  @Override
  public final int copyIntoArray(Object[] dst) {
    return list.copyIntoArray(dst);
  }

  @Override
  public final boolean contains(@CheckForNull Object object) {
    // An object counts as present only when the map yields a non-null value for it.
    return map.get(object) != null;
  }

  @Override
  public final Iterator iterator() {
    return list.listIterator(0);
  }

  @Override
  public final int size() {
    // The cast needs map to be an ArrayFrozenMap; any other FrozenMap throws ClassCastException
    // here.
    return ((ArrayFrozenMap)map).size;
  }
}
