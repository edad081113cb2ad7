/*
 * Base list iterator that rejects every mutating call: add, set and remove each end in
 * UnsupportedOperationException. Subclasses supply only the traversal methods.
 */
package welderex.hub;

import java.util.Iterator;
import java.util.ListIterator;

public abstract class ImmutableListIterator<E> implements ListIterator<E>, Iterator<E> {
  @Deprecated
  public final void throwUnsupported() {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final void add(E e) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void remove() {
    throwUnsupported();
    throw null;
  }

  @Override
  @Deprecated
  public final void set(E e) {
    throw new UnsupportedOperationException();
  }
}
