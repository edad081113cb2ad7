/*
 * Callback contract that receives one CallbackResult through onResult.
 */
package welderex.hub;

public interface ResultCallback4 {

    void onResult(CallbackResult result);

}
