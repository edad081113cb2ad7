/*
 * Byte string over the first length bytes of an array, with one bounds-checked accessor and one
 * unchecked accessor.
 */
package welderex.hub;

public final class LiteralByteString2 extends LiteralByteString {
   public final int length;

   public LiteralByteString2(byte[] bytes, int length) {
      super(bytes);
      ByteString.checkRange(0, length, bytes.length);
      this.length = length;
   }

   @Override
   public final byte byteAt(int i) {
      int limit = this.length;
      // A single test covers both bounds, because the result is negative whenever i < 0 or i >=
      // limit. For example, with limit 4 and i 4 it computes (4 - 5) | 4 = -1.
      if ((limit - (i + 1) | i) < 0) {
         if (i < 0) {
            throw new ArrayIndexOutOfBoundsException(com.google.android.gms.internal.mlkit_vision_text_common.b.b("Index < 0: ", i));
         } else {
            throw new ArrayIndexOutOfBoundsException(StringConcat.join("Index > length: ", i, ", ", limit));
         }
      } else {
         return this.bytes[i];
      }
   }

   @Override
   public final byte unsafeByteAt(int i) {
      return this.bytes[i];
   }

   @Override
   public final int size() {
      return this.length;
   }

   @Override
   public final void ensureAccessible() {
   }
}
