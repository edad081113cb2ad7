/*
 * A deprecated interface whose only method, release, takes and returns nothing.
 */
package welderex.hub;

@Deprecated
public interface Releasable2 {
    void release();
}
