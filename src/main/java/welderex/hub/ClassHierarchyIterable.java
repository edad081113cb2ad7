/*
 * Walks the class hierarchy of one fixed class by delegating each iterator() call to Commons Lang
 * ClassUtils.hierarchy, so every call starts afresh.
 */
package welderex.hub;

import java.util.Iterator;

import org.apache.commons.lang3.ClassUtils;

public final class ClassHierarchyIterable implements Iterable<Class<?>> {

    public final Class<?> clazz;

    public ClassHierarchyIterable(Class<?> clazz) {
        this.clazz = clazz;
    }

    @Override
    public final Iterator<Class<?>> iterator() {
        return ClassUtils.hierarchy(clazz).iterator();
    }

}
