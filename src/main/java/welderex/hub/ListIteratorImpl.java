/*
 * List iterator whose index marks the gap between elements: next reads at the index and moves
 * forward, and previous moves back and then reads. Size is captured once in the constructor, so a
 * later change in the list's size is not seen.
 */
package welderex.hub;

import java.util.NoSuchElementException;

/**
 * A ListIterator over an {@link ImmutableSetCache}, starting at a given index.
 */
public final class ListIteratorImpl extends BaseListIterator {

  public final int size;
  public final ImmutableSetCache list;

  public int index;

  public ListIteratorImpl(ImmutableSetCache list, int index) {
    int size = list.size();
    // Validates the start index against the size before any field is set.
    IndexChecks.checkPosition(index, size);
    this.size = size;
    this.index = index;
    this.list = list;
  }

  public boolean hasNextElement() {
    return index < size;
  }


  public Object nextElement() {
    if (!hasNextElement()) {
      throw new NoSuchElementException();
    }
    // Post-increment. With index 0 on a two-element list, this returns element 0 and leaves index
    // 1, so nextIndex then gives 1 and previousIndex gives 0.
    return list.get(index++);
  }

  public boolean hasPreviousElement() {
    return index > 0;
  }


  public Object previousElement() {
    if (!hasPreviousElement()) {
      throw new NoSuchElementException();
    }
    // Pre-decrement. Called right after that next, it returns element 0 again and sets index back
    // to 0.
    return list.get(--index);
  }

  @Override
  public boolean hasNext() {
    return hasNextElement();
  }

  @Override
  public boolean hasPrevious() {
    return hasPreviousElement();
  }

  @Override
  public Object next() {
    return nextElement();
  }

  @Override
  public int nextIndex() {
    return index;
  }

  @Override
  public Object previous() {
    return previousElement();
  }

  @Override
  public int previousIndex() {
    return index - 1;
  }
}
