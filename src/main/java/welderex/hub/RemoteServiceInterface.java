/*
 * Adds nothing to IInterface, so an implementer supplies only asBinder.
 */
package welderex.hub;

import android.os.IInterface;

public interface RemoteServiceInterface extends IInterface {
}
