/*
 * A mutable pair of indices; every new instance starts at 0 and 1.
 */
package welderex.hub;

public final class PositionRange {
    public int startIndex;
    public int endIndex;

    {
        this.startIndex = 0;
        this.endIndex = 1;
    }
}
