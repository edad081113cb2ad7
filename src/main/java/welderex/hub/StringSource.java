/*
 * Supplies a string value on demand; getValue may return null.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public interface StringSource {
   @Nullable
   String getValue();
}
