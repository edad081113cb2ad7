/*
 * Iterator over a WrappedCollection's backing collection. It throws if the wrapper has switched to
 * a different backing collection since the iterator was created, and it keeps the outer owner's
 * total size in step when elements are removed.
 */
package welderex.hub;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class CollectionIterator implements Iterator {
  public final WrappedCollection owner;
  public final Collection collection; // 创建时的底层集合，owner.delegate 变化后视为并发修改
  public final Iterator delegate;

  public CollectionIterator(WrappedCollection owner) {
    this.owner = owner;
    collection = owner.delegate;
    delegate = collection instanceof List ? ((List) collection).listIterator() : collection.iterator();
  }

  public CollectionIterator(WrappedCollection owner, ListIterator delegate) {
    this.owner = owner;
    collection = owner.delegate;
    this.delegate = delegate;
  }

  /**
   * 如果当前容器被改为不同容器，则此方法抛出
   * {@link ConcurrentModificationException}
   */
  final void checkForComodification() {
    // refreshDelegate runs first so the identity check compares the captured collection against
    // the wrapper's current delegate rather than a stale one.
    owner.refreshDelegate();
    if (owner.delegate != collection) {
      throw new ConcurrentModificationException();
    }
  }

  @Override
  public final boolean hasNext() {
    checkForComodification();
    return delegate.hasNext();
  }

  @Override
  public final Object next() {
    checkForComodification();
    return delegate.next();
  }

  @Override
  public final void remove() {
    // remove does not run the comodification check. totalSize is decremented only after
    // delegate.remove returns, so a remove that throws leaves the count unchanged.
    delegate.remove();
    owner.owner.totalSize--;
    owner.removeIfEmpty();
  }
}
