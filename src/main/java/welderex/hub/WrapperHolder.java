/*
 * Holder for one Delegate reference, fixed at construction.
 */
package welderex.hub;

public final class WrapperHolder {
    public final Delegate delegate;

    public WrapperHolder(Delegate delegate) {
        this.delegate = delegate;
    }
}
