/*
 * Decoder base that writes a GTIN as "(01)", a leading 9, twelve digits read from the bit sequence
 * and a computed check digit.
 */
package welderex.hub;

public abstract class GtinEncoder extends ExpandedFieldDecoder {
   public GtinEncoder(BitSequence bits) {
      super(bits);
   }

   public final void appendDigitsAndCheck(StringBuilder builder, int position, int start) {
      int zero = 0;

      // four blocks of three digits each, zero-padded
      for(int block = 0; block < 4; ++block) {
         int value = generalDecoder.extractNumericValue(block * 10 + position, 10);
         // Pads each block to three digits, e.g. 7 becomes 007 and 42 becomes 042.
         if (value / 100 == 0) {
            builder.append('0');
         }

         if (value / 10 == 0) {
            builder.append('0');
         }

         builder.append(value);
      }

      // GTIN check digit: weight 3 on even positions, 1 on odd ones
      int sum = 0;
      for(int index = 0; index < 13; ++index) {
         // Covers the 13 digits from start, the leading 9 plus the twelve just appended;
         // subtracting 48 turns an ASCII digit into its value.
         int digit = builder.charAt(index + start) - 48;
         if ((index & 1) == 0) {
            digit *= 3;
         }

         sum += digit;
      }

      // E.g. a sum of 87 gives 10 - 7 = 3, while a sum of 90 gives 10, which is written as 0.
      int checkDigit = 10 - sum % 10;
      builder.append(checkDigit != 10 ? checkDigit : zero);
   }

   public final void appendGtinIndicator(int position, StringBuilder builder) {
      builder.append("(01)");
      int start = builder.length();
      builder.append('9');
      this.appendDigitsAndCheck(builder, position, start);
   }
}
