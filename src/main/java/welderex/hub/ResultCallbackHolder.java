/*
 * Generic holder bound to ApiResult types, exposing a completion listener kept for SDK use.
 */
package welderex.hub;

import com.google.android.gms.common.annotation.KeepForSdk;

public abstract class ResultCallbackHolder<R extends ApiResult> {
   @KeepForSdk
   public interface OnCompleteListener {
      @KeepForSdk
      void onComplete();
   }
}
