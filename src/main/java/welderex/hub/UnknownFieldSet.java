/*
 * Keeps protobuf fields in two parallel arrays, tags and values, whose first count slots are in
 * use. addField appends to a mutable set and grows both arrays together. getSerializedSize
 * computes the encoded byte length once and caches it. writeTo emits each entry through a
 * FieldWriter by wire type, recursing into nested sets for groups. equals and hashCode look only
 * at the used slots.
 */
package welderex.hub;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSet {

  /**
   * This is a shared, empty and immutable set, and addField on it throws before touching any
   * array.
   */
  public static final UnknownFieldSet EMPTY =
      new UnknownFieldSet(0, new int[0], new Object[0], false);

  public int count;

  public int[] tags;

  public Object[] values;

  public boolean mutable;

  /**
   * A value of -1 means the size is not yet computed, and getSerializedSize stores its result
   * here.
   */
  public int memoizedSize = -1;


  public UnknownFieldSet(int count, int[] tags, Object[] values, boolean mutable) {
    this.count = count;
    this.tags = tags;
    this.values = values;
    this.mutable = mutable;
  }

  public static UnknownFieldSet newInstance() {
    return new UnknownFieldSet(0, new int[8], new Object[8], true);
  }

  /**
   * Example: tag 26 is field 3 with wire type 2. With a 5-byte ByteString, it costs 1 tag byte, 1
   * length byte and 5 data bytes, 7 in all.
   */
  public final int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    for (int i = 0; i < count; i++) {
      int tag = tags[i];
      // The low three bits of a tag hold the wire type, the rest the field number.
      int fieldNumber = tag >>> 3;
      switch (tag & 7) {
        case 0: // varint
          long value = (long) values[i];
          // A varint of 300 needs 2 bytes, so field 3 with that value adds 1 + 2 = 3. The value
          // must be a Long, or the cast fails.
          size += CodedOutputStream.computeUInt32SizeNoTag(fieldNumber << 3)
              + CodedOutputStream.computeUInt64SizeNoTag(value);
          break;
        case 1: // fixed64
          long l = (long) values[i];
          size += CodedOutputStream.computeUInt32SizeNoTag(fieldNumber << 3) + 8;
          break;
        case 2: // length-delimited
          ByteString b = (ByteString) values[i];
          int tagSize = CodedOutputStream.computeUInt32SizeNoTag(fieldNumber << 3);
          int length = b.size();
          size += CodedOutputStream.computeUInt32SizeNoTag(length) + length + tagSize;
          break;
        case 3: // start group
          UnknownFieldSet subFieldSet = (UnknownFieldSet) values[i];
          // A group is framed by a start tag and an end tag on the same field. The wire-type bits
          // never change a varint's length, so one tag size counted twice covers both tags.
          size += CodedOutputStream.computeUInt32SizeNoTag(fieldNumber << 3) * 2 + subFieldSet.getSerializedSize();
          break;
        case 5: // fixed32
          int num = (int) values[i];
          size += CodedOutputStream.computeUInt32SizeNoTag(fieldNumber << 3) + 4;
          break;
        default:
          // Wire types 4, 6 and 7 are not stored values and make sizing fail.
          throw new IllegalStateException(
              new InvalidProtocolBufferException());
      }
    }

    memoizedSize = size;
    return size;
  }

  /**
   * Slots beyond count are free to overwrite, and a full array grows first.
   */
  public final void addField(final int tag, final Object value) {
    if (!mutable) {
      throw new UnsupportedOperationException();
    }
    ensureCapacity(count + 1);
    tags[count] = tag;
    values[count] = value;
    count++;
  }

  public final void writeTo(final FieldWriter writer) throws IOException {
    // An empty set writes nothing.
    if (count == 0) {
      return;
    }
    for (int i = 0; i < count; i++) {
      int tag = tags[i];
      Object value = values[i];
      int wireType = tag & 7;
      int fieldNumber = tag >>> 3;
      switch (wireType) {
        // The nested set is written between its start tag and a closing tag of wire type 4 on the
        // same field.
        case 3: // start group, closed by end group (4)
          writer.output.writeTag(fieldNumber, 3);
          ((UnknownFieldSet) value).writeTo(writer);
          writer.output.writeTag(fieldNumber, 4);
          break;
        // Values must be boxed as each writer call expects: Integer for fixed32, Long for fixed64
        // and varint, and ByteString for bytes.
        case 5: // fixed32
          writer.writeFixed32(fieldNumber, (Integer) value);
          break;
        case 1: // fixed64
          writer.writeFixed64Value(fieldNumber, (Long) value);
          break;
        case 0: // varint
          writer.writeUInt64(fieldNumber, (Long) value);
          break;
        case 2: // length-delimited
          writer.writeBytes(fieldNumber, (ByteString) value);
          break;
        default:
          throw new RuntimeException(new InvalidProtocolBufferException());
      }
    }
  }

  /**
   * Example: count 8 in length-8 arrays with minCapacity 9 gives 8 + 4 = 12. New arrays never go
   * below minCapacity or 8.
   */
  public final void ensureCapacity(final int minCapacity) {
    if (minCapacity > tags.length) {
      int oldCapacity = count;
      int newCapacity = oldCapacity + (oldCapacity / 2);
      if (newCapacity < minCapacity) {
        newCapacity = minCapacity;
      }
      if (newCapacity < 8) {
        newCapacity = 8;
      }
      tags = Arrays.copyOf(tags, newCapacity);
      values = Arrays.copyOf(values, newCapacity);
    }
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (other == null) {
      return false;
    }
    if (!(other instanceof UnknownFieldSet)) {
      return false;
    }
    final UnknownFieldSet that = (UnknownFieldSet) other;
    int count = this.count;
    // Different counts end the check early, and after that tags are compared before values.
    if (count != that.count) {
      return false;
    }
    final int[] tags = this.tags;
    final int[] thatTags = that.tags;
    for (int i = 0; i < count; i++) {
      if (tags[i] != thatTags[i]) {
        return false;
      }
    }
    final Object[] values = this.values;
    final Object[] thatValues = that.values;
    count = this.count;
    for (int i = 0; i < count; i++) {
      // Each used value must be non-null, since equals is called on it.
      if (!values[i].equals(thatValues[i])) {
        return false;
      }
    }
    return true;
  }

  /**
   * Mixes count, tags and values over the used slots only, matching equals, so spare capacity has
   * no effect on the hash.
   */
  @Override
  public final int hashCode() {
    int result = 17;
    int count = this.count;
    result = 31 * result + count;
    final int[] tags = this.tags;
    int tagsHash = 17;
    for (int i = 0; i < count; i++) {
      tagsHash = 31 * tagsHash + tags[i];
    }
    result = 31 * result + tagsHash;
    final Object[] values = this.values;
    count = this.count;
    int valuesHash = 17;
    for (int i = 0; i < count; i++) {
      valuesHash = 31 * valuesHash + values[i].hashCode();
    }
    result = 31 * result + valuesHash;
    return result;
  }

  /**
   * Starts empty and mutable with room for 8 fields, as newInstance does.
   */
  public UnknownFieldSet() {
    this(0, new int[8], new Object[8], true);
  }
}
