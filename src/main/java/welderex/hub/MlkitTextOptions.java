/*
 * Extends l9, passing the result of e7.u() to its constructor; adds no members.
 */
package welderex.hub;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.e7;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.l9;

public final class MlkitTextOptions extends l9 {
  public MlkitTextOptions() {
    super(e7.u());
  }
}
