/*
 * Mutable 2-D point with double coordinates, reused through a static Pool: obtain takes a point
 * from the pool and overwrites x and y, recycle hands it back, and createInstance lets the pool
 * build fresh points.
 */
package welderex.hub;

public final class PointD extends Pool.Poolable {

    public static final Pool<PointD> POOL;
    public double x = 0.0;
    public double y = 0.0;

    static {
        PointD pointD = new PointD();
        POOL = Pool.create(64, pointD);
        POOL.refillFactor = 0.5f;
    }

    public static PointD obtain(double x, double y) {
        PointD result = POOL.get();
        result.x = x;
        result.y = y;
        return result;
    }

    @Override
    public final Pool.Poolable createInstance() {
        return new PointD();
    }

    /**
     * After recycling, the caller must drop its reference, since obtain may hand the same object
     * out again with new coordinates.
     */
    public static void recycle(PointD pointD) {
        POOL.recycle(pointD);
    }

    @Override
    public final String toString() {
        return "MPPointD, x: " + this.x + ", y: " + this.y;
    }
}
