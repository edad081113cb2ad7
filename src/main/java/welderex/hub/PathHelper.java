/*
 * normalize returns (v - n) / m + a; for v 5, n 1, m 2 and a 0.5 it gives 2.5. createPath gives a
 * PathBuilder already moved to (x, y).
 */
package welderex.hub;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathHelper {
    public static float normalize(float v, float n, float m, float a) {
        return (v - n) / m + a;
    }

    public static PathBuilder createPath(float x, float y) {
        PathBuilder path = new PathBuilder();
        path.moveTo(x, y);
        return path;
    }
}
