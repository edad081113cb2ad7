package welderex.hub;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import javax.annotation.CheckForNull;

public abstract class ImmutableList2 extends ImmutableCollection2 implements List, RandomAccess {
    public static final ListIndexIterator EMPTY_ITERATOR = new ListIndexIterator(RegularImmutableList2.EMPTY, 0);

    @Override
    public int copyIntoArray(Object[] dst) {
        int size = size();
        for (int i = 0; i < size; i += 1) {
            Object obj = this.get(i);
            dst[i] = obj;
        }
        return size;
    }

    @Override
    @Deprecated
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(int index, Collection newElements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(@CheckForNull Object target) {
        int index = indexOf(target);
        return index >= 0;
    }

    @Override
    public final boolean equals(@CheckForNull Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        List list = (List) obj;
        int size = this.size();
        if (size != list.size()) {
            return false;
        }
        if ((list instanceof RandomAccess)) {
            for (int i = 0; i < size; i += 1) {
                Object thisElement = this.get(i);
                Object otherElement = list.get(i);
                char is = thisElement == otherElement || thisElement != null && thisElement.equals(otherElement) ? '\u0001' : '\u0000';
                if (is == 0) {
                    return false;
                }
            }
            return true;
        }
        ListIndexIterator thisIterator = this.listIterator(0);
        Iterator thatIterator = list.iterator();
        label72: {
            while (thisIterator.hasNextElement()) {
                if (!thatIterator.hasNext()) {
                    break label72;
                }
                Object thisElement = thisIterator.nextElement();
                Object otherElement = thatIterator.next();
                boolean equals;
                if (thisElement != otherElement && (thisElement == null || !thisElement.equals(otherElement))) {
                    equals = false;
                } else {
                    equals = true;
                }
                if (!equals) {
                    return false;
                }
            }
            return !thatIterator.hasNext();
        }
        return false;
    }

    @Override
    public ImmutableList2 subList(int fromIndex, int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        ImmutableList2 list;
        if (length == size()) {
            list = this;
            return list;
        } else if (length == 0) {
            return RegularImmutableList2.EMPTY;
        } else {
            return new ImmutableSubList(this, fromIndex, length);
        }
    }

    @Override
    public final ListIndexIterator listIterator(int index) {
        IndexChecks.checkPositionIndex(index, size());
        if (isEmpty()) {
            return EMPTY_ITERATOR;
        }
        return new ListIndexIterator(this, index);
    }

    @Override
    public final int hashCode() {
        int size = size();
        int hashCode = 1;
        for (int i = 0; i < size; i += 1) {
            Object get = this.get(i);
            hashCode = hashCode * 31 + get.hashCode();
        }
        return hashCode;
    }

    @Override
    public final int indexOf(@CheckForNull Object target) {
        if (target == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i += 1) {
            if (target.equals(this.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return this.listIterator(0);
    }

    @Override
    public final int lastIndexOf(@CheckForNull Object target) {
        if (target == null) {
            return -1;
        }
        for (int i = this.size() - 1; i >= 0; i -= 1) {
            if (target.equals(this.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return this.listIterator(0);
    }

    @Override
    @Deprecated
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }
}
