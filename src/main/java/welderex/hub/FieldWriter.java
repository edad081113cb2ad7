/*
 * Writes protobuf-style fields by passing each typed value and its field number to a CodedOutput,
 * turning Java values into wire forms on the way. The constructor links the output back to this
 * writer, and writeGroup relies on that link when it hands out.writer to the schema for nested
 * fields. Zigzag encoding for signed types, raw bit copies for floats and doubles, and tag framing
 * for groups and maps are done here; CodedOutput does the actual byte output.
 */
package welderex.hub;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FieldWriter {
    public final CodedOutput output;

    /**
     * Registers itself as output.writer, so the CodedOutput is tied to the FieldWriter most
     * recently built on it.
     */
    public FieldWriter(CodedOutput output) {
        Charset charset = Internal.CHARSET;
        this.output = output;
        output.writer = this;
    }

    public final void writeFixed64(int fieldNumber, long value) throws IOException {
        output.writeFixed64(fieldNumber, value);
    }

    /**
     * Zigzag: (value >> 31) ^ (value + value) maps small magnitudes to small unsigned numbers,
     * e.g. 0→0, -1→1, 1→2, -2→3, so negative values stay short as varints.
     */
    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        output.writeUInt32(fieldNumber, (value >> 31) ^ (value + value));
    }

    /**
     * The same zigzag with a 63-bit shift; value + value wraps on overflow, which the mapping
     * allows, e.g. Long.MIN_VALUE becomes all ones.
     */
    public final void writeSInt64(int fieldNumber, long value) throws IOException {
        output.writeUInt64(fieldNumber, (value >> 63) ^ (value + value));
    }

    public final void writeStringList(int fieldNumber, List value) throws IOException {
        int i = 0;
        // An ObjectList may hold ByteString elements mixed with Strings, so each element's type is
        // checked; any other list must hold only Strings or the cast throws.
        if (value instanceof ObjectList) {
            ObjectList objectListInterface = (ObjectList) value;
            while (i < value.size()) {
                Object rawValue = value.get(i);
                // Strings and ByteStrings are both written under the same field number, and the
                // order of the list is kept.
                if (rawValue instanceof String) {
                    output.writeString(fieldNumber, (String) rawValue);
                } else {
                    output.writeBytes(fieldNumber, (ByteString) rawValue);
                }

                i++;
            }
        } else {
            while (i < value.size()) {
                output.writeString(fieldNumber, (String) value.get(i));
                i++;
            }
        }
    }

    public final void writeInt32(int fieldNumber, int value) throws IOException {
        output.writeInt32(fieldNumber, value);
    }

    /**
     * int64 shares the uint64 varint form, so the value goes to writeUInt64 unchanged.
     */
    public final void writeInt64(int fieldNumber, long value) throws IOException {
        output.writeUInt64(fieldNumber, value);
    }

    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        output.writeBool(fieldNumber, value);
    }

    public final void writeBytes(int fieldNumber, ByteString value) throws IOException {
        output.writeBytes(fieldNumber, value);
    }

    /**
     * Every element must be a ByteString; an empty list writes nothing.
     */
    public final void writeBytesList(int fieldNumber, List value) throws IOException {
        for (int i = 0; i < value.size(); i += 1) {
            ByteString byteStringValue = (ByteString) value.get(i);
            output.writeBytes(fieldNumber, byteStringValue);
        }
    }

    public final void writeDouble(int fieldNumber, double doubleValue) throws IOException {
        // doubleToRawLongBits keeps NaN payloads bit for bit, and the 64 bits go out as a fixed64
        // field.
        output.writeFixed64(fieldNumber, Double.doubleToRawLongBits(doubleValue));
    }

    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        output.writeUInt32(fieldNumber, value);
    }

    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        output.writeFixed32(fieldNumber, value);
    }

    public final void writeFixed64Value(int fieldNumber, long value) throws IOException {
        output.writeFixed64(fieldNumber, value);
    }

    /**
     * Unlike the other methods here, this one takes the value before the field number; the float's
     * raw bits go out as a fixed32.
     */
    public final void writeFloat(float floatValue, int fieldNumber) throws IOException {
        output.writeFixed32(fieldNumber, Float.floatToRawIntBits(floatValue));
    }

    public final void writeGroup(int fieldNumber, MessageSchema schema, Object value) throws IOException {
        ProtoMessage protoValue = (ProtoMessage) value;
        CodedOutput out = output;
        // Wire type 3 opens the group and wire type 4 closes it; the nested fields are written
        // between them through out.writer, the FieldWriter linked to this output in the
        // constructor.
        out.writeTag(fieldNumber, 3);
        schema.writeTo(protoValue, out.writer);
        out.writeTag(fieldNumber, 4);
    }

    /**
     * Enum values are written the same way as int32.
     */
    public final void writeEnum(int fieldNumber, int value) throws IOException {
        output.writeInt32(fieldNumber, value);
    }

    /**
     * sfixed32 has the same four-byte layout as fixed32, so writeFixed32 is reused.
     */
    public final void writeSFixed32(int fieldNumber, int value) throws IOException {
        output.writeFixed32(fieldNumber, value);
    }

    public final void writeUInt64(int fieldNumber, long value) throws IOException {
        output.writeUInt64(fieldNumber, value);
    }

    /**
     * Each entry becomes its own length-delimited record: a tag with wire type 2, the pair's size
     * from PairCodec.sizeOfPair, then the key and value. Entries follow the entrySet order, and an
     * empty map writes nothing.
     */
    public final void writeMap(int fieldNumber, MapEntryMetadata metadata, FieldMap fieldMap) throws IOException {
        for (Map.Entry entry : (Set<Map.Entry>) fieldMap.entrySet()) {
            CodedOutput out = output;
            out.writeTag(fieldNumber, 2);
            out.writeUInt32NoTag(PairCodec.sizeOfPair(metadata, entry.getKey(), entry.getValue()));
            PairCodec.writePair(out, metadata, entry.getKey(), entry.getValue());
        }
    }

    public final void writeMessage(int fieldNumber, MessageSchema schema, Object value) throws IOException {
        ProtoMessage protoValue = (ProtoMessage) value;
        output.writeMessage(fieldNumber, protoValue, schema);
    }

    /**
     * A ByteString is taken as an already-encoded message and written raw; anything else must be a
     * ProtoMessage or the cast throws.
     */
    public final void writeObject(int fieldNumber, Object value) throws IOException {
        if (value instanceof ByteString) {
            output.writeRawMessageSetExtension(fieldNumber, (ByteString) value);
            return;
        }
        ProtoMessage protoValue = (ProtoMessage) value;
        output.writeMessageSetExtension(fieldNumber, protoValue);
    }
}
