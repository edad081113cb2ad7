/*
 * Holds message fields that were not otherwise matched, as parallel arrays of tags and values, and
 * can size and re-emit them. Each tag packs a field number above three wire-type bits, and the
 * value type follows the wire type: Long for 0 and 1, ByteString2 for 2, a nested set for 3 (a
 * group) and Integer for 5. getSerializedSize and writeTo walk the same entries in the same order,
 * so the counted bytes correspond to what is written. A set only accepts additions while mutable
 * is true.
 */
package welderex.hub;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSet2 {

    /**
     * Shared immutable instance; calling addField on it throws UnsupportedOperationException.
     */
    public static final UnknownFieldSet2 EMPTY = new UnknownFieldSet2(0, new int[0], new Object[0], false);

    /**
     * -1 means not yet computed; the first getSerializedSize stores the total here and later calls
     * return it unchanged.
     */
    public int memoizedSize = -1;

    /**
     * Only the first tagCount slots are live; the rest is spare capacity.
     */
    public int[] tags;
    public Object[] values;

    public int tagCount;
    /**
     * When false, addField throws instead of storing the field.
     */
    public boolean mutable;

    public UnknownFieldSet2() {
        // Starts empty with room for eight fields before any copy is needed.
        this(0, new int[8], new Object[8], true);
    }

    public final int getSerializedSize() {
        int cached = this.memoizedSize;
        if (cached == -1) {
            int size = 0;
            for (int index = 0; index < this.tagCount; index++) {
                int tag = this.tags[index];
                // E.g. tag 26 splits into field 3 and wire type 2.
                int fieldNumber = tag >>> 3;
                int wireType = tag & 7;
                if (wireType != 0) {
                    if (wireType == 1) {
                        ((Long) this.values[index]).longValue();
                        // Fixed 64-bit: the tag plus eight bytes.
                        size += OutputSizes.varint32Size(fieldNumber << 3) + 8;
                    } else if (wireType != 2) {
                        if (wireType == 3) {
                            // a group is framed by a start tag and an end tag
                            size = ((UnknownFieldSet2) this.values[index]).getSerializedSize() + (OutputSizes.varint32Size(fieldNumber << 3) << 1) + size;
                        } else if (wireType != 5) {
                            // Wire types 4, 6 and 7 have no stored form here and abort the count.
                            throw new IllegalStateException(new InvalidWireTypeException());
                        } else {
                            ((Integer) this.values[index]).intValue();
                            // Fixed 32-bit: the tag plus four bytes.
                            size += OutputSizes.varint32Size(fieldNumber << 3) + 4;
                        }
                    } else {
                        ByteString2 bytes = (ByteString2) this.values[index];
                        int tagValue = fieldNumber << 3;
                        int tagSize = OutputSizes.varint32Size(tagValue);
                        int length = bytes.size();
                        // Length-delimited: the tag, a varint length prefix, then the bytes
                        // themselves.
                        size += tagSize + OutputSizes.varint32Size(length) + length;
                    }
                } else {
                    long longValue = ((Long) this.values[index]).longValue();
                    // Varint: the encoded length of the value plus that of the tag.
                    size += OutputSizes.varint64Size(longValue) + OutputSizes.varint32Size(fieldNumber << 3);
                }
            }
            this.memoizedSize = size;
            return size;
        }
        return cached;
    }

    public UnknownFieldSet2(int count, int[] tags, Object[] values, boolean mutable) {
        this.tagCount = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    public static UnknownFieldSet2 newInstance() {
        return new UnknownFieldSet2(0, new int[8], new Object[8], true);
    }

    public final void addField(int tag, Object value) {
        if (this.mutable) {
            // Grows the arrays first when they are full; the new entry goes at index tagCount,
            // keeping insertion order.
            ensureCapacity(this.tagCount + 1);
            int[] tagArray = this.tags;
            int count = this.tagCount;
            tagArray[count] = tag;
            this.values[count] = value;
            this.tagCount = count + 1;
            return;
        }
        throw new UnsupportedOperationException();
    }

    public final void writeTo(ProtoWriter writer) throws IOException {
        if (this.tagCount == 0) {
            return;
        }
        for (int i = 0; i < this.tagCount; i++) {
            int tag = this.tags[i];
            Object value = this.values[i];
            int wireType = tag & 7;
            int fieldNumber = tag >>> 3;
            if (wireType != 0) {
                if (wireType != 1) {
                    if (wireType != 2) {
                        if (wireType != 3) {
                            if (wireType != 5) {
                                // As in sizing, an unknown wire type stops the write partway
                                // through.
                                throw new RuntimeException(new InvalidWireTypeException());
                            }
                            writer.writeFixed32(fieldNumber, (Integer) value);
                        } else {
                            // A group is written as a start tag, the nested fields, then an end
                            // tag with wire type 4 under the same field number.
                            writer.output.writeTag(fieldNumber, 3);
                            ((UnknownFieldSet2) value).writeTo(writer);
                            writer.output.writeTag(fieldNumber, 4);
                        }
                    } else {
                        writer.writeBytes(fieldNumber, (ByteString2) value);
                    }
                } else {
                    writer.writeFixed64(fieldNumber, (Long) value);
                }
            } else {
                writer.writeInt64(fieldNumber, (Long) value);
            }
        }
    }

    /**
     * Does nothing when the current arrays already hold minCapacity entries.
     */
    public final void ensureCapacity(int minCapacity) {
        int[] tagArray = this.tags;
        if (minCapacity > tagArray.length) {
            int count = this.tagCount;
            // The new length is 1.5 times the live count when that covers the request, and never
            // less than 8; e.g. 8 live fields and a request for 9 grow the arrays to 12.
            int half = count / 2;
            int grown = count + half;
            if (grown >= minCapacity) {
                minCapacity = grown;
            }
            if (minCapacity < 8) {
                minCapacity = 8;
            }
            // Both arrays are resized together so each tag stays paired with its value.
            this.tags = Arrays.copyOf(tagArray, minCapacity);
            this.values = Arrays.copyOf(this.values, minCapacity);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof UnknownFieldSet2)) {
            return false;
        }
        UnknownFieldSet2 other = (UnknownFieldSet2) obj;
        int count = this.tagCount;
        // Only live entries are compared, so spare capacity and the mutable flag never affect
        // equality.
        if (count == other.tagCount) {
            int[] tagArray = this.tags;
            int[] otherTags = other.tags;
            for (int i = 0; i < count; i++) {
                if (tagArray[i] != otherTags[i]) {
                    return false;
                }
            }
            Object[] valueArray = this.values;
            Object[] otherValues = other.values;
            int valueCount = this.tagCount;
            for (int i = 0; i < valueCount; i++) {
                if (!valueArray[i].equals(otherValues[i])) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int count = this.tagCount;
        // Count, tags and values are mixed in that order, matching what equals compares, so equal
        // sets hash alike.
        int result = (count + 527) * 31;
        int[] tagArray = this.tags;
        int valuesHash = 17;
        int tagsHash = 17;
        for (int i = 0; i < count; i++) {
            tagsHash = (tagsHash * 31) + tagArray[i];
        }
        int combined = (result + tagsHash) * 31;
        Object[] valueArray = this.values;
        for (int i = 0; i < count; i++) {
            valuesHash = (valuesHash * 31) + valueArray[i].hashCode();
        }
        return combined + valuesHash;
    }
}
