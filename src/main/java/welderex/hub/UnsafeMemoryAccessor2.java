/*
 * Implements MemoryAccessor over sun.misc.Unsafe at raw object offsets. Doubles and floats are
 * stored as bit patterns through putLong and putInt and decoded with longBitsToDouble and
 * intBitsToFloat, so a getter reads back what the matching put wrote. Byte and boolean access
 * picks a big- or little-endian UnsafeUtil helper from IS_BIG_ENDIAN, and booleans are written as
 * byte 1 or 0. Getters take the offset first and the target second, while puts take the target
 * first.
 */
package welderex.hub;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor2 extends MemoryAccessor {
    public UnsafeMemoryAccessor2(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double getDouble(long offset, Object target) {
        return Double.longBitsToDouble(unsafe.getLong(target, offset));
    }

    @Override
    public final float getFloat(long offset, Object target) {
        return Float.intBitsToFloat(unsafe.getInt(target, offset));
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        if (UnsafeUtil.IS_BIG_ENDIAN) {
            UnsafeUtil.putByteBigEndian(target, offset, value ? (byte) 1 : (byte) 0);
        } else {
            UnsafeUtil.putByteLittleEndian(target, offset, value ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public final void putByte(Object target, long offset, byte b) {
        if (UnsafeUtil.IS_BIG_ENDIAN) {
            UnsafeUtil.putByteBigEndian(target, offset, b);
        } else {
            UnsafeUtil.putByteLittleEndian(target, offset, b);
        }
    }

    @Override
    public final void putDouble(Object target, long offset, double d) {
        unsafe.putLong(target, offset, Double.doubleToLongBits(d));
    }

    @Override
    public final void putFloat(Object target, long offset, float f) {
        unsafe.putInt(target, offset, Float.floatToIntBits(f));
    }

    @Override
    public final boolean getBoolean(long offset, Object target) {
        return UnsafeUtil.IS_BIG_ENDIAN ? UnsafeUtil.getBooleanBigEndian(offset, target) : UnsafeUtil.getBooleanLittleEndian(offset, target);
    }
}
