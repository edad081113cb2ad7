/*
 * Point that also carries an index and a float weight, the weight taken from the alpha argument.
 */
package welderex.hub;

public final class PositionedPoint extends Point2 {
    public final float weight;

    public final int index;

    public PositionedPoint(float x, float y,float alpha, int index) {
        super(x, y);
        this.weight = alpha;
        this.index = index;
    }
}
