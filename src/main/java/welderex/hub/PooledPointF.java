/*
 * Pooled mutable x/y point. obtain and obtainCopy take an instance from the shared POOL and
 * overwrite both coordinates, and recycle hands the instance back through POOL.release.
 */
package welderex.hub;

public final class PooledPointF extends Pool.Item {
    public static final Pool<PooledPointF> POOL = Pool.create(32,
            new PooledPointF(0f));

    static {
        POOL.fillFactor = 0.5f;
    }

    public float x;
    public float y;

    public PooledPointF() {
    }

    public PooledPointF(float y) {
        this.x = 0;
        this.y = y;
    }


    @Override
    public final Pool.Item newInstance() {
        // Every point made here starts at (0, 0).
        return new PooledPointF(0f);
    }

    public static PooledPointF obtain(float x, float y) {
        PooledPointF p = POOL.acquire();

        p.x = x;
        p.y = y;

        return p;
    }

    public static PooledPointF obtainCopy(PooledPointF other) {
        PooledPointF p = POOL.acquire();

        // The values are copied, so later changes to other do not affect the returned point.
        p.x = other.x;
        p.y = other.y;

        return p;
    }

    public static void recycle(PooledPointF p) {
        POOL.release(p);
    }
}
