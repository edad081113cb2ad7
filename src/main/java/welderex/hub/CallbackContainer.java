/*
 * Declares an empty callback interface nested inside an empty interface.
 */
package welderex.hub;

public interface CallbackContainer {

    interface Callback {
    }
}
