/*
 * Immutable two-dimensional float point with Euclidean distance, coordinate equality and a routine
 * that reorders three points of an array in place.
 */
package welderex.hub;

public class Point2 {
    public final float x;
    public final float y;

    public Point2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Reorders three points in place: the point opposite the longest side goes in the
     * middle, and the other two are ordered by the sign of their cross product.
     */
    public static void sortTriangle(Point2[] points) {
        Point2 bl;
        Point2 a;
        Point2 b;
        // Side lengths: len0 joins points 0 and 1, len1 joins points 1 and 2, and len2 joins
        // points 0 and 2.
        float len0 = distance(points[0], points[1]);
        float len1 = distance(points[1], points[2]);
        float len2 = distance(points[0], points[2]);
        // Ties go to the earlier branch. For example, when all sides are equal, point 0 becomes
        // the middle point.
        if (len1 >= len0 && len1 >= len2) {
            bl = points[0];
            a = points[1];
            b = points[2];
        } else if (len2 >= len1 && len2 >= len0) {
            bl = points[1];
            a = points[0];
            b = points[2];
        } else {
            bl = points[2];
            a = points[0];
            b = points[1];
        }

        // Worked example: bl (0,0), a (1,0) and b (0,1) give 0*0 - 1*1 = -1, so a and b swap.
        float cross = (a.y - bl.y) * (b.x - bl.x) - (a.x - bl.x) * (b.y - bl.y);

        if (cross < 0) {
            Point2 temp = a;
            a = b;
            b = temp;
        }

        points[0] = a;
        points[1] = bl;
        points[2] = b;
    }

    public static float distance(Point2 p1, Point2 p2) {
        float dx = p1.x - p2.x;
        float dy = p1.y - p2.y;
        return (float) Math.sqrt(dy * dy + dx * dx);
    }

    @Override
    public final boolean equals(Object obj) {
        // Coordinates are compared with plain == and no tolerance.
        return obj instanceof Point2
                && this.x == ((Point2) obj).x
                && this.y == ((Point2) obj).y;
    }

    @Override
    public final int hashCode() {
        // Combines the x bits times 31 with the y bits; int overflow wraps silently.
        int hash = Float.floatToIntBits(x) * 31;
        return Float.floatToIntBits(y) + hash;
    }

    @Override
    public final String toString() {
        // Formats as (x,y) with no space, for example (1.5,2.0).
        return new StringBuilder("(").append(x).append(',').append(y).append(')').toString();
    }
}
