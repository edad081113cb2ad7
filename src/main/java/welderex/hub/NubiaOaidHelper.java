/*
 * Combines a content-provider lookup of a device identifier with three static bit routines. The
 * routines share no state with the lookup or with each other, only the BitGrid or BitRow passed
 * in. One routine draws square outlines on a grid. One packs a row into words and runs them
 * through a Reed-Solomon coder. One regroups a row into words with bit stuffing.
 */
package welderex.hub;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class NubiaOaidHelper implements OaidProvider {
   public static final int[] EMPTY_INT_ARRAY = new int[0];

   /**
    * Marks square outlines centered on (version, version) at half-widths 0, 2, 4 and so on below
    * dimension, then sets six single bits at half-width dimension. For version 5 and dimension 4,
    * this draws outlines at 0 and 2, then sets (1,1), (2,1), (1,2), (9,1), (9,2) and (9,8).
    */
   public static void placeAlignmentPatterns(BitGrid result, int version, int dimension) {
      for(int i = 0; i < dimension; i += 2) {
         int min = version - i;
         int max = version + i;

         for(int x = min; x <= max; ++x) {
            result.set(x, min);
            result.set(x, max);
            result.set(min, x);
            result.set(max, x);
         }
      }

      int min = version - dimension;
      result.set(min, min);
      result.set(min + 1, min);
      result.set(min, min + 1);
      version += dimension;
      result.set(version, min);
      result.set(version, min + 1);
      result.set(version, version - 1);
   }

   /**
    * The output holds inSize / wordSize words, of which the input fills the first bits.size /
    * wordSize. For inSize 20, wordSize 6 and 12 input bits, that gives 2 filled words and 3 in
    * total. The coder receives 1 extra word, and the output is 2 leading zero bits plus 18 word
    * bits, making 20.
    */
   public static BitRow deinterleaveWords(int inSize, int wordSize, BitRow bits) {
      int messageWords = bits.size / wordSize;
      GaloisField field;
      switch(wordSize) {
      case 4:
         field = GaloisField.GF_4;
         break;
      case 6:
         field = GaloisField.GF_6;
         break;
      case 8:
         field = GaloisField.GF_8;
         break;
      case 10:
         field = GaloisField.GF_10;
         break;
      case 12:
         field = GaloisField.GF_12;
         break;
      default:
         throw new IllegalArgumentException(com.google.android.gms.internal.mlkit_vision_text_common.b.b("Unsupported word size ", wordSize));
      }

      ReedSolomonDecoder rsCoder = new ReedSolomonDecoder(field);
      int numWords = inSize / wordSize;
      int[] outArray = new int[numWords];
      int i = 0;

      for(int k = bits.size / wordSize; i < k; ++i) {
         int value = 0;

         for(int j = 0; j < wordSize; ++j) {
            int bitIndex = i * wordSize + j;
            // The first bit of each group becomes the most significant bit, so bits 1,0,1,1 with
            // wordSize 4 give 11.
            value |= bits.get(bitIndex) ? 1 << wordSize - j - 1 : 0;
         }

         outArray[i] = value;
      }

      rsCoder.decode(numWords - messageWords, outArray);
      int remainderLen = inSize % wordSize;
      BitRow outBits = new BitRow();
      outBits.appendBits(0, remainderLen);

      for(i = 0; i < numWords; ++i) {
         outBits.appendBits(outArray[i], wordSize);
      }

      return outBits;
   }

   public static BitRow encodeBits(int wordSize, BitRow bits) {
      BitRow result = new BitRow();
      int size = bits.size;
      // The mask keeps every bit except the lowest; for wordSize 4 it is 1110. Positions past the
      // end of the input read as 1.
      int mask = (1 << wordSize) - 2;
      int i = 0;

      while(i < size) {
         int word = 0;

         int d;
         int bitIndex;
         for(d = 0; d < wordSize; ++d) {
            bitIndex = i + d;
            int bit = 0;
            if (bitIndex < size && !bits.get(bitIndex)) {
               bit = 0;
            } else {
               bit = 1;
            }

            word |= bit << wordSize - 1 - d;
         }

         // Words made only of ones or only of zeros are stuffed and the position steps back one bit
         bitIndex = word & mask;
         if (bitIndex == mask) {
            result.appendBits(bitIndex, wordSize);
            // Stepping back one bit makes the next word start at this word's lowest input bit, so
            // that bit is read again.
            --i;
         } else if (bitIndex == 0) {
            result.appendBits(word | 1, wordSize);
            --i;
         } else {
            result.appendBits(word, wordSize);
         }

         i += wordSize;
      }

      return result;
   }

   @Override
   public String getOaid(Context context) {
      // Returns null when there is no cursor or no row; only the first row is read, and a cursor
      // that was obtained is always closed.
      Uri uri = Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid");
      Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
      String deviceId = null;
      if (cursor != null) {
         if (cursor.moveToNext()) {
            deviceId = cursor.getString(cursor.getColumnIndex("device_ids_grndid"));
         }

         cursor.close();
      }

      return deviceId;
   }
}
