/*
 * An abstract base that keeps a sun.misc.Unsafe instance and declares typed reads and writes at a
 * raw offset within an object, for subclasses to implement. The getters take the offset first,
 * while the setters take the target object first.
 */
package welderex.hub;

import sun.misc.Unsafe;

public abstract class UnsafeMemoryAccessor {

    public final Unsafe unsafe;

    public UnsafeMemoryAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public abstract void putByte(Object target, long offset, byte value);

    public abstract boolean getBoolean(long offset, Object object);

    public abstract void putBoolean(Object target, long offset, boolean value);

    public abstract float getFloat(long offset, Object object);

    public abstract void putFloat(Object target, long offset, float value);

    public abstract double getDouble(long offset, Object object);

    public abstract void putDouble(Object target, long offset, double value);
}
