/*
 * A mutable pair of float coordinates handed out from a shared pool created with a capacity of
 * 256. obtain takes an instance from the pool and sets both fields, so callers reuse points
 * instead of allocating new ones.
 */
package welderex.hub;

public final class PointFPool extends RecyclePool.Poolable {
    public static final RecyclePool<PointFPool> POOL = RecyclePool.create(256, new PointFPool(0));
    public float x;
    public float y;

    static {
        // Runs after POOL has been created, since static initializers run in order.
        POOL.replenishPercentage = 0.5f;
    }

    public PointFPool() {
    }

    public static PointFPool obtain(float x, float y) {
        PointFPool point = POOL.get();
        point.x = x;
        point.y = y;
        return point;
    }

    @Override
    public final RecyclePool.Poolable instantiate() {
        return new PointFPool(0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof PointFPool) {
            PointFPool pointFPool = (PointFPool) obj;
            // Compares with float ==, so a point with a NaN coordinate never equals another point.
            if (this.x == pointFPool.x && this.y == pointFPool.y) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: (1,2) and (2,1) share a hash because XOR ignores order.
        return Float.floatToIntBits(this.x) ^ Float.floatToIntBits(this.y);
    }

    @Override
    public final String toString() {
        return this.x + "x" + this.y;
    }

    /**
     * The int argument only selects this constructor; both coordinates start at zero.
     */
    public PointFPool(int i) {
        this.x = 0.0f;
        this.y = 0.0f;
    }
}
