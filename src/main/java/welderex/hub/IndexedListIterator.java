/*
 * Read-only list iterator that walks an AbstractEntryList by index. position is a cursor that sits
 * between elements: next reads at the cursor and then advances, while previous steps back and then
 * reads.
 */
package welderex.hub;

import java.util.NoSuchElementException;

/**
 * 按索引遍历列表的只读列表迭代器。
 */
public final class IndexedListIterator extends ReadOnlyListIterator {
  public final int size;
  public int position;
  public final AbstractEntryList list;

  /**
   * 创建从指定位置开始的列表迭代器。
   */
  public IndexedListIterator(AbstractEntryList list, int position) {
    // The size is captured once here, so bounds checks use this snapshot even if the list's size
    // changes later.
    int size = list.size();
    IndexChecks.checkPositionIndex(position, size);
    this.size = size;
    // Positions 0 through size are meaningful. For example, size 3 with position 3 starts after
    // the last element, where hasNext is false and hasPrevious is true.
    this.position = position;
    this.list = list;
  }

  public final boolean canMoveForward() {
    return position < size;
  }

  public final boolean canMoveBackward() {
    return position > 0;
  }

  public final Object moveNext() {
    if (!canMoveForward()) {
      throw new NoSuchElementException();
    }
    return list.get(position++);
  }

  public final Object movePrevious() {
    if (!canMoveBackward()) {
      throw new NoSuchElementException();
    }
    // Pre-decrement mirrors the post-increment in moveNext. After next returns index 1 the cursor
    // is 2, and previous then returns index 1 again.
    return list.get(--position);
  }

  @Override
  public final boolean hasNext() {
    return canMoveForward();
  }

  @Override
  public final boolean hasPrevious() {
    return canMoveBackward();
  }

  @Override
  public final Object next() {
    return moveNext();
  }

  @Override
  public final int nextIndex() {
    return position;
  }

  @Override
  public final Object previous() {
    return movePrevious();
  }

  @Override
  public final int previousIndex() {
    // At the start this returns -1, which follows the ListIterator convention for "no previous
    // element".
    return position - 1;
  }
}
