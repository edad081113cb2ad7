/*
 * Maps integer type codes to RectTransform instances in a SparseArray and returns the one for a
 * requested type.
 */
package welderex.hub;

import android.util.SparseArray;

public final class ParserRegistry implements ExtractorSource
{
    public final SparseArray<RectTransform> extractors = new SparseArray<RectTransform>();
    
    public ParserRegistry() {
        final DefaultRectTransform defaultTransform = new DefaultRectTransform();
        // Types 17 and 1 share one DefaultRectTransform instance.
        this.extractors.put(17, defaultTransform);
        this.extractors.put(1, defaultTransform);
        this.extractors.put(3, new RectLeftClamp());
        this.extractors.put(5, new SecondaryRectTransform());
    }
    
    @Override
    public final RectTransform getExtractor(final int type) {
        final RectTransform rectTransform = this.extractors.get(type);
        RectTransform rectTransform2;
        if (rectTransform != null) {
            rectTransform2 = rectTransform;
        }
        else {
            // Unknown types fall back to the type 1 entry, e.g. getExtractor(9) returns the
            // default transform, so the result is not null while entry 1 stays registered.
            rectTransform2 = this.extractors.get(1);
        }
        return rectTransform2;
    }
}
