/*
 * Array-backed random-access list: entries live in slots 0 to size-1 of elements, with spare
 * capacity beyond. Every mutator calls ensureMutable first and bumps the inherited modCount after
 * changing the list, and both add methods grow the array when it is full. Reads, set and remove go
 * through checkIndex, while positional insertion also accepts index == size. copyWithCapacity
 * makes a mutable copy with a chosen capacity.
 */
package welderex.hub;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList extends AbstractMutableList implements RandomAccess {
  /**
   * Shared zero-capacity instance built with isMutable false.
   */
  public static final ObjectArrayList EMPTY = new ObjectArrayList(new Object[0], 0, false);

  public Object[] elements;
  /**
   * Count of live entries; it never exceeds elements.length.
   */
  public int size;

  public ObjectArrayList(Object[] elements, int size, boolean isMutable) {
    super(isMutable);
    this.elements = elements;
    this.size = size;
  }

  @Override
  public final void add(int index, Object element) {
    ensureMutable();
    // index == size is allowed and appends at the end.
    if (index < 0 || index > size) {
      throw new IndexOutOfBoundsException(StringConcat.concat("Index:", index, ", Size:", size));
    }
    // With spare room, [index, size) shifts right by one in place, and arraycopy handles the
    // overlap: with size 3 and index 1, slots 1..2 move to 2..3.
    if (size < elements.length) { // shift everything in range [index, size)
      System.arraycopy(elements, index, elements, index + 1, size - index);
    } else {
      // When full, the prefix and the shifted suffix are copied into a larger array, leaving slot
      // index open for the new element.
      int newCapacity2 = CapacityMath.grow(size, 3, 2, 1);
      Object[] newElements = new Object[newCapacity2];
      System.arraycopy(elements, 0, newElements, 0, index);
      System.arraycopy(elements, index, newElements, index + 1, size - index);
      this.elements = newElements;
    }
    elements[index] = element;
    size++;
    modCount++;
  }

  /**
   * The valid range here is 0..size-1, stricter than insertion, which also accepts size.
   */
  public final void checkIndex(int index) {
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException(StringConcat.concat("Index:", index, ", Size:", size));
    }
  }

  @Override
  public final Object get(int index) {
    checkIndex(index);
    return elements[index];
  }

  @Override
  public final Object remove(int index) {
    ensureMutable();
    checkIndex(index);
    Object value = elements[index];
    // Removing the last element needs no shift; otherwise, with size 4 and index 1, the two
    // entries in slots 2..3 move down to 1..2.
    if (index < size - 1) {
      System.arraycopy(elements, index + 1, elements, index, size - index - 1);
    }
    size--;
    modCount++;
    return value;
  }

  @Override
  public final Object set(int index, Object element) {
    ensureMutable();
    checkIndex(index);
    Object previousValue = elements[index];
    elements[index] = element;
    modCount++;
    return previousValue;
  }

  @Override
  public final int size() {
    return size;
  }

  @Override
  public final ResizableList copyWithCapacity(int capacity) {
    // A capacity below size would drop entries, so it is refused; the copy is mutable whatever
    // this list's flag is.
    if (capacity < size) {
      throw new IllegalArgumentException();
    }
    Object[] newInternalArray = Arrays.copyOf(this.elements, capacity);
    return new ObjectArrayList(newInternalArray, size, true);
  }

  @Override
  public final boolean add(Object element) {
    ensureMutable();
    // Grows to about 1.5 times plus one: a full array of 4 becomes 7, and EMPTY's capacity 0
    // becomes 1, so growth never stalls at zero.
    if (size == elements.length) {
      elements = Arrays.copyOf(elements, (size * 3) / 2 + 1);
    }
    elements[size++] = element;
    modCount++;
    return true;
  }
}
