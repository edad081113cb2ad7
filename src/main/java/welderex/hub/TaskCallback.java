/*
 * Callback interface with one method, onDone, which takes no arguments and returns nothing.
 */
package welderex.hub;

public interface TaskCallback {
    void onDone();
}
