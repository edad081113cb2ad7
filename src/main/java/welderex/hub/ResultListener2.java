/*
 * Single-method callback that receives a ResultData when a result is delivered.
 */
package welderex.hub;

public interface ResultListener2 {
   void onResult(ResultData result);
}
