/*
 * Growable list of primitive doubles. The values are kept in values, only the first size slots are
 * in use, and they are boxed to Double at the List interface. Each change first calls
 * ensureMutable, which uses the mutable flag the constructor passes to MutableListBase, and index
 * checks go through checkIndex. remove, removeRange, add at an index and addAll bump modCount.
 * When the array is full, it is replaced by a larger one and the old elements are copied across.
 */
package welderex.hub;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class DoubleArrayList extends MutableListBase implements RandomAccess {
    /**
     * Backing store. Slots from size up to values.length are spare capacity and may hold stale
     * values.
     */
    public double[] values;
    public int size;

    static {
        new DoubleArrayList(0, new double[0], false);
    }

    public DoubleArrayList() {
        // Starts empty and mutable, with room for 10 values.
        this(0, new double[10], true);
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        double[] array = this.values;
        double d = array[i];
        int i2 = this.size;
        // Elements after i move one step left. Removing index 1 from five values copies the three
        // at 2..4 into 1..3. Removing the last element needs no copy.
        if (i < i2 - 1) {
            System.arraycopy(array, i + 1, array, i, (i2 - i) - 1);
        }
        this.size--;
        this.modCount++;
        return Double.valueOf(d);
    }

    @Override // welderex.hub.MutableListBase
    public final CopyableList copyWithCapacity(int i) {
        // The new capacity has to hold the current elements, or IllegalArgumentException is
        // thrown. The copy is always mutable.
        if (i >= this.size) {
            return new DoubleArrayList(this.size, Arrays.copyOf(this.values, i), true);
        }
        throw new IllegalArgumentException();
    }

    public final void appendDouble(double d) {
        ensureMutable();
        int i = this.size;
        double[] array = this.values;
        if (i == array.length) {
            // The new length comes from ArithmeticUtils.mulDivAdd(size, 3, 2, 1), and the old
            // elements are copied into the front.
            double[] grown = new double[ArithmeticUtils.mulDivAdd(i, 3, 2, 1)];
            System.arraycopy(array, 0, grown, 0, i);
            this.values = grown;
        }
        double[] target = this.values;
        int i2 = this.size;
        this.size = i2 + 1;
        target[i2] = d;
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(StringConcat.concat("Index:", i, ", Size:", this.size));
        }
    }

    @Override // java.util.AbstractList, java.util.Collection, java.util.List
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DoubleArrayList)) {
            return super.equals(obj);
        }
        DoubleArrayList doubleArrayList = (DoubleArrayList) obj;
        if (this.size != doubleArrayList.size) {
            return false;
        }
        double[] otherValues = doubleArrayList.values;
        for (int i = 0; i < this.size; i++) {
            // Bit patterns are compared, so NaN equals NaN here while 0.0 and -0.0 differ.
            if (Double.doubleToLongBits(this.values[i]) != Double.doubleToLongBits(otherValues[i])) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object get(int i) {
        checkIndex(i);
        return Double.valueOf(this.values[i]);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < this.size; i2++) {
            long doubleToLongBits = Double.doubleToLongBits(this.values[i2]);
            Charset charset = Charsets.DEFAULT;
            // This is the same fold as Double.hashCode, combined the way List.hashCode does it.
            // The result matches a list holding the same values as boxed Doubles.
            i = (i * 31) + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)));
        }
        return i;
    }

    @Override // java.util.AbstractList, java.util.Collection, java.util.List
    public final int indexOf(Object obj) {
        if (!(obj instanceof Double)) {
            return -1;
        }
        double doubleValue = ((Double) obj).doubleValue();
        int size = size();
        for (int i = 0; i < size; i++) {
            // Uses ==, unlike equals, so NaN is never found and 0.0 matches -0.0. Arguments that
            // are not Double return -1.
            if (this.values[i] == doubleValue) {
                return i;
            }
        }
        return -1;
    }

    @Override // java.util.AbstractList
    public final void removeRange(int i, int i2) {
        ensureMutable();
        if (i2 < i) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        double[] array = this.values;
        // Moves the tail down over the removed range. Removing [1, 3) from six values copies the
        // three at 3..5 into 1..3 and leaves size 4.
        System.arraycopy(array, i2, array, i, this.size - i2);
        this.size -= i2 - i;
        this.modCount++;
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object set(int i, Object obj) {
        // An argument that is not a Double throws ClassCastException before anything changes.
        // modCount stays the same because the size does not change.
        double doubleValue = ((Double) obj).doubleValue();
        ensureMutable();
        checkIndex(i);
        double[] array = this.values;
        double d = array[i];
        array[i] = doubleValue;
        return Double.valueOf(d);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final int size() {
        return this.size;
    }

    /**
     * Uses the given array as is, without copying it, so size must not be larger than its length.
     */
    public DoubleArrayList(int i, double[] values, boolean z) {
        super(z);
        this.values = values;
        this.size = i;
    }

    @Override // java.util.AbstractList, java.util.AbstractCollection, java.util.List, java.util.Collection
    public final boolean add(Object obj) {
        appendDouble(((Double) obj).doubleValue());
        return true;
    }

    @Override // java.util.AbstractList, java.util.List
    public final void add(int i, Object obj) {
        double doubleValue = ((Double) obj).doubleValue();
        ensureMutable();
        // An index equal to size appends at the end.
        if (i >= 0 && i <= this.size) {
            int i2 = i + 1;
            double[] array = this.values;
            int i3 = this.size;
            // With spare room, the tail shifts right in place. Otherwise both halves are copied
            // into a larger array, leaving a gap at i. Adding at 1 to a full list of three copies
            // index 0, then copies indices 1..2 into 2..3.
            if (i3 < array.length) {
                System.arraycopy(array, i, array, i2, i3 - i);
            } else {
                double[] grown = new double[ArithmeticUtils.mulDivAdd(i3, 3, 2, 1)];
                System.arraycopy(array, 0, grown, 0, i);
                System.arraycopy(this.values, i, grown, i2, this.size - i);
                this.values = grown;
            }
            this.values[i] = doubleValue;
            this.size++;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException(StringConcat.concat("Index:", i, ", Size:", this.size));
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final boolean addAll(Collection collection) {
        ensureMutable();
        Charset charset = Charsets.DEFAULT;
        // A null collection throws NullPointerException here.
        collection.getClass();
        if (!(collection instanceof DoubleArrayList)) {
            return super.addAll(collection);
        }
        DoubleArrayList doubleArrayList = (DoubleArrayList) collection;
        int i = doubleArrayList.size;
        if (i == 0) {
            return false;
        }
        int i2 = this.size;
        // Checks that the combined size does not overflow int and reports that case as
        // OutOfMemoryError.
        if (Integer.MAX_VALUE - i2 < i) {
            throw new OutOfMemoryError();
        }
        int i3 = i2 + i;
        double[] array = this.values;
        if (i3 > array.length) {
            // Grows to exactly the combined size, with no spare room.
            this.values = Arrays.copyOf(array, i3);
        }
        System.arraycopy(doubleArrayList.values, 0, this.values, this.size, doubleArrayList.size);
        this.size = i3;
        this.modCount++;
        return true;
    }
}
