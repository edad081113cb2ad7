/*
 * Wraps a ClassHierarchyIterable and, on each iterator() call, builds a fresh Commons Lang
 * iterator over its class, superclasses and interfaces. The cast back holds because the final
 * field is set only from the constructor's argument.
 */
package welderex.hub;

import java.util.Iterator;

import org.apache.commons.lang3.ClassUtils;

public final class HierarchyIterable implements Iterable {

    public final Iterable source;

    public HierarchyIterable(ClassHierarchyIterable hierarchy) {
        this.source = hierarchy;
    }

    @Override
    public final Iterator iterator() {
        return ClassUtils.hierarchy(((ClassHierarchyIterable) this.source).clazz, ClassUtils.Interfaces.INCLUDE).iterator();
    }

}
