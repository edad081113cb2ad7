/*
 * Immutable pair of an optional text tag and an on/off flag.
 */
package welderex.hub;

import androidx.annotation.Nullable;

public final class TaggedFlag {
    @Nullable
    public final String tag;
    public final boolean enabled;

    public TaggedFlag(@Nullable String tag, boolean enabled) {
        this.tag = tag;
        this.enabled = enabled;
    }
}
