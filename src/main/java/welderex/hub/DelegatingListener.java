/*
 * Forwards each result point to the current delegate Transformer; points that arrive while
 * delegate is null are dropped.
 */
package welderex.hub;

public final class DelegatingListener implements ResultListener {
    public Transformer delegate;

    @Override
    public final void onResult(Point2 point2) {
        Transformer transformer = this.delegate;
        if (transformer != null) {
            transformer.apply(point2);
        }
    }
}
