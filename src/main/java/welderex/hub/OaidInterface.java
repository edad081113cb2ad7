/*
 * Marker interface that adds no methods to the platform IInterface contract.
 */
package welderex.hub;

import android.os.IInterface;

public interface OaidInterface extends IInterface {}
