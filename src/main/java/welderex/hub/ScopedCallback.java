/*
 * Interface extending BaseCallback that adds no methods of its own.
 */
package welderex.hub;

public interface ScopedCallback extends BaseCallback {
}
