package welderex.hub;

import androidx.annotation.Nullable;

/**
 * An immutable pair of a flag and a tag; the tag may be null.
 */
public final class TaggedFlag {
    @Nullable
    public final String tag;
    public final boolean enabled;

    public TaggedFlag(@Nullable String str, boolean z) {
        this.tag = str;
        this.enabled = z;
    }
}
