/*
 * Encodes a Map.Entry by adding its key and then its value to a ValueEncoderContext, each under
 * its own field descriptor from a library class; the class holds no state, so the shared INSTANCE
 * can serve every caller.
 */
package welderex.hub;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

public final class MapEntryEncoder implements ValueEncoder {

    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

    @Override
    public final void encode(Object entry, Object dataEncoderContext) throws IOException {
        // These casts throw ClassCastException unless given a Map.Entry and a ValueEncoderContext.
        Map.Entry entry2 = (Map.Entry) entry;
        ValueEncoderContext valueEncoderContext = (ValueEncoderContext) dataEncoderContext;
        Charset charset = com.google.android.gms.internal.mlkit_vision_common.a.f;
        Object key = entry2.getKey();
        valueEncoderContext.add(com.google.android.gms.internal.mlkit_vision_common.a.g, key);
        Object value = entry2.getValue();
        valueEncoderContext.add(com.google.android.gms.internal.mlkit_vision_common.a.h, value);
    }
}
