/*
 * Deprecated LoadTarget base that fixes onDestroy as an empty, final method.
 */
package welderex.hub;

@Deprecated
public abstract class LifecycleTarget<Z> implements LoadTarget<Z> {
    @Override // welderex.hub.LoadTarget
    public final void onDestroy() {
    }
}
