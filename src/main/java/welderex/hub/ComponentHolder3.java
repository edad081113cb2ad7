/*
 * Holds a context and two service objects in public mutable fields.
 */
package welderex.hub;

import android.content.Context;

public final class ComponentHolder3 {
  public Context context = null;

  public DeviceIdService configStore;

  public DeviceIdServiceConnection sessionStore;
}
