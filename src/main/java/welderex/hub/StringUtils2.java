/*
 * Small static helpers: two StringBuilder starters, a path helper that closes a triangle, and two
 * lookups from region codes 1 to 15 to names.
 */
package welderex.hub;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class StringUtils2 {

    /**
     * Returns the builder, not a String, so callers can keep appending. Likewise
     * concatWithLong("id=", 42, ";") holds "id=42;".
     */
    public static StringBuilder concatThree(String prefix, String first, String second) {
        return new StringBuilder(prefix).append(first).append(second);
    }

    public static StringBuilder concatWithLong(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /**
     * Adds lines from the builder's current point to (x, y) and then (x2, y2), then closes the
     * subpath. The returned list holds every node in the builder, including earlier ones.
     */
    public static List buildTriangleNodes(PathBuilder pathBuilder, float x, float y, float x2, float y2) {
        pathBuilder.lineTo(x, y);
        pathBuilder.lineTo(x2, y2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static String getRegionName(int regionCode) {
        // A code outside 1 to 15 leaves name null, and throw null then raises
        // NullPointerException, so 0 or 16 fails here.
        String name = regionCode == 1 ? "ALL" : regionCode == 2 ? "TOP_LEFT" : regionCode == 3 ? "TOP_RIGHT" : regionCode == 4 ? "BOTTOM_LEFT" : regionCode == 5 ? "BOTTOM_RIGHT" : regionCode == 6 ? "TOP" : regionCode == 7 ? "BOTTOM" : regionCode == 8 ? "LEFT" : regionCode == 9 ? "RIGHT" : regionCode == 10 ? "OTHER_TOP_LEFT" : regionCode == 11 ? "OTHER_TOP_RIGHT" : regionCode == 12 ? "OTHER_BOTTOM_LEFT" : regionCode == 13 ? "OTHER_BOTTOM_RIGHT" : regionCode == 14 ? "DIAGONAL_FROM_TOP_LEFT" : regionCode == 15 ? "DIAGONAL_FROM_TOP_RIGHT" : null;
        if (name == null) {
            throw null;
        }
        return name;
    }

    public static String getRegionNameSafe(int regionCode) {
        // Same mapping, but an unknown code returns the four-letter string "null" rather than a
        // null reference, so 16 yields "null" without an exception.
        return regionCode == 1 ? "ALL" : regionCode == 2 ? "TOP_LEFT" : regionCode == 3 ? "TOP_RIGHT" : regionCode == 4 ? "BOTTOM_LEFT" : regionCode == 5 ? "BOTTOM_RIGHT" : regionCode == 6 ? "TOP" : regionCode == 7 ? "BOTTOM" : regionCode == 8 ? "LEFT" : regionCode == 9 ? "RIGHT" : regionCode == 10 ? "OTHER_TOP_LEFT" : regionCode == 11 ? "OTHER_TOP_RIGHT" : regionCode == 12 ? "OTHER_BOTTOM_LEFT" : regionCode == 13 ? "OTHER_BOTTOM_RIGHT" : regionCode == 14 ? "DIAGONAL_FROM_TOP_LEFT" : regionCode == 15 ? "DIAGONAL_FROM_TOP_RIGHT" : "null";
    }
}
