/*
 * Extends BaseCallbackType and nests a callback that takes one boolean result.
 */
package welderex.hub;

public interface CallbackHolder extends BaseCallbackType {
  interface BoolCallback {
    void onResult(boolean value);
  }
}
