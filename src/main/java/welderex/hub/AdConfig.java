/*
 * Immutable holder for an ad request's context, key, optional tag and label, and enabled flag.
 * Only the nullable listener can be assigned after construction.
 */
package welderex.hub;

import android.content.Context;

import androidx.annotation.Nullable;

public final class AdConfig extends BaseAdRequest {
    public final Context context;
    public final String key;
    @Nullable
    public final String label;
    public final boolean enabled;
    @Nullable
    public AdEventListener listener;
    @Nullable
    public final String tag;

    /**
     * The constructor takes tag before label, the reverse of the order in which the fields are
     * declared.
     */
    public AdConfig(Context context, String key, @Nullable String tag, @Nullable String label, boolean enabled) {
        this.context = context;
        this.key = key;
        this.tag = tag;
        this.label = label;
        this.enabled = enabled;
    }
}
