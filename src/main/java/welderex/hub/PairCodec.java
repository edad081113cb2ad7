/*
 * Measures and writes one key/value pair as two elements, numbered 1 for the key and 2 for the
 * value, using the types held in the stored metadata.
 */
package welderex.hub;

import java.io.IOException;

public final class PairCodec {
    public final MapEntryMetadata entry;

    public PairCodec(FieldType keyType, Object key, FieldType valueType, Object value) {
        this.entry = new MapEntryMetadata(keyType, key, valueType, value);
    }

    public static int sizeOfPair(MapEntryMetadata mapEntryMetadata, Object key, Object value) {
        return ElementCodec.computeElementSize(mapEntryMetadata.keyType, 1, key) + ElementCodec.computeElementSize(mapEntryMetadata.valueType, 2, value);
    }

    public static void writePair(CodedOutput output, MapEntryMetadata mapEntryMetadata, Object key, Object value) throws IOException {
        ElementCodec.writeElement(output, mapEntryMetadata.keyType, 1, key);
        ElementCodec.writeElement(output, mapEntryMetadata.valueType, 2, value);
    }

    public final int sizeOfField(int i, Object key, Object value) {
        // The tag size depends only on the field number, so the low three bits are left 0 when
        // measuring.
        int tagSize = CodedOutput.computeUInt32Size(i << 3);
        int sizeOfPair = sizeOfPair(this.entry, key, value);
        // The total is tag, plus length prefix, plus payload: field 1 with a 5-byte pair gives 1 +
        // 1 + 5 = 7.
        return CodedOutput.computeUInt32Size(sizeOfPair) + sizeOfPair + tagSize;
    }

    public final MapEntryMetadata getEntry() {
        return this.entry;
    }
}
