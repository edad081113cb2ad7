/*
 * Mixes object-array helpers with a lazily created, shared task factory and an InstanceFactory
 * conversion.
 */
package welderex.hub;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class ObjectArrayUtils implements InstanceFactory {
    @NotNull
    public static final Object[] createArray(int capacity) {
        // Zero is allowed and gives an empty array; a negative capacity throws
        // IllegalArgumentException.
        if (!(capacity >= 0)) {
            throw new IllegalArgumentException("capacity must be non-negative.".toString());
        }
        return new Object[capacity];
    }

    public static final void fillNulls(@NotNull Object[] array, int start, int end) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        // Clears the half-open range: start 2, end 5 nulls slots 2, 3 and 4, and start >= end
        // changes nothing.
        while (start < end) {
            array[start] = null;
            start++;
        }
    }

    @Nullable
    public static ContextTaskFactory cachedFactory;

    /**
     * Synchronized, so concurrent first calls through here create one ContextTaskFactory, and
     * later calls reuse it.
     */
    public static synchronized TaskSource getOrCreate(TaskKey taskId) {
        if (cachedFactory == null) {
            cachedFactory = new ContextTaskFactory();
        }
        return (TaskSource) cachedFactory.get(taskId);
    }

    @Override
    public Object convert(InstanceContainer container) {
        // Wraps the container's RequiredService in a new ServiceHolder.Entry.
        return new ServiceHolder.Entry(container.get(RequiredService.class));
    }
}
