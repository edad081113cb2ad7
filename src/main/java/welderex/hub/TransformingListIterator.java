/*
 * Wraps a list iterator and maps each element returned by next or previous through the subclass's
 * transform. Positions, hasNext, hasPrevious and remove go straight to the wrapped iterator, while
 * add and set always throw UnsupportedOperationException.
 */
package welderex.hub;

import java.util.Iterator;
import java.util.ListIterator;

public abstract class TransformingListIterator<F, T> implements ListIterator<T>, Iterator<T> {
  public final Iterator delegate;

  /**
   * A null delegate fails here rather than on first use. The field is typed Iterator, so the
   * list-only calls cast it back, which succeeds because only a ListIterator is accepted.
   */
  public TransformingListIterator(final ListIterator delegate) {
    if (delegate == null) throw new NullPointerException();
    this.delegate = delegate;
  }

  public final boolean hasNextElement() {
    return delegate.hasNext();
  }

  public final void removeElement() {
    delegate.remove();
  }

  @Override
  public final void add(final T t) {
    throw new UnsupportedOperationException();
  }

  public final T nextElement() {
    return transform((F) delegate.next());
  }

  @Override
  public final boolean hasNext() {
    return hasNextElement();
  }

  @Override
  public final boolean hasPrevious() {
    return ((ListIterator) delegate).hasPrevious();
  }

  @Override
  public final T next() {
    return nextElement();
  }

  @Override
  public final int nextIndex() {
    return ((ListIterator) delegate).nextIndex();
  }

  @Override
  public final T previous() {
    return transform((F) ((ListIterator) delegate).previous());
  }

  @Override
  public final int previousIndex() {
    return ((ListIterator) delegate).previousIndex();
  }

  @Override
  public final void remove() {
    removeElement();
  }

  @Override
  public final void set(final T t) {
    throw new UnsupportedOperationException();
  }

  public abstract T transform(F f);
}
