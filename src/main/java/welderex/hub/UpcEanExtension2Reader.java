/*
 * Reads a UPC/EAN extension from a row. It finds the extension guard from startOffset and lets the
 * held ExtensionDecoder try first. Only when that throws StacklessException does it decode two
 * digits itself. The two-digit path reuses this reader's scratch builder and counters, checks the
 * digits against a parity value, and returns them with ISSUE_NUMBER metadata.
 */
package welderex.hub;

import java.util.EnumMap;

public final class UpcEanExtension2Reader {
   public static final int[] EXTENSION_PATTERN = new int[]{1, 1, 2};

   public final DecodeScratch scratch = new DecodeScratch();

   public final ExtensionDecoder decoder = new ExtensionDecoder();

   public final DecodeResult decodeRow(int rowNumber, int startOffset, BitRow row) throws NotFoundError {
      int[] extensionStartRange = RowDecoderUtils.findGuardPattern(row, startOffset, false, EXTENSION_PATTERN, new int[3]);

      DecodeResult result;
      try {
         result = decoder.decode(rowNumber, row, extensionStartRange);
      } catch (StacklessException e) {
         // Decode a two-digit extension instead
         DecodeScratch twoDigitScratch = scratch;
         StringBuilder result2 = twoDigitScratch.builder;
         result2.setLength(0);
         int[] counters = twoDigitScratch.counters;
         // Clears counters left from earlier calls, because the scratch object lives as long as
         // the reader.
         counters[0] = 0;
         counters[1] = 0;
         counters[2] = 0;
         counters[3] = 0;
         int end = row.size;
         int rowOffset = extensionStartRange[1];
         int checkParity = 0;

         for(int x = 0; x < 2 && rowOffset < end; ++x) {
            int digit = RowDecoderUtils.decodeDigit(row, counters, rowOffset, RowDecoderUtils.PATTERN_TABLE);
            result2.append((char)(digit % 10 + 48));

            for(int counter : counters) {
               rowOffset += counter;
            }

            if (digit >= 10) {
               // A digit code of 10 or more sets bit 1 for the first digit and bit 0 for the
               // second.
               checkParity |= 1 << 1 - x;
            }

            if (x != 1) {
               rowOffset = row.getNextSet(rowOffset);
               rowOffset = row.getNextUnset(rowOffset);
            }
         }

         if (result2.length() != 2) {
            throw NotFoundError.INSTANCE;
         }

         // The value mod 4 must equal that parity. For "34", 34 mod 4 is 2, so only the first
         // digit may have had a code of 10 or more.
         if (Integer.parseInt(result2.toString()) % 4 != checkParity) {
            throw NotFoundError.INSTANCE;
         }

         String value = result2.toString();
         result = new DecodeResult(value, (byte[])null, new Point2[]{new Point2((float)(extensionStartRange[0] + extensionStartRange[1]) / 2.0F, (float)rowNumber), new Point2((float)rowOffset, (float)rowNumber)}, BarcodeFormat.UPC_EAN_EXTENSION);
         EnumMap<ResultMetadataType, Object> metadata;
         if (value.length() != 2) {
            metadata = null;
         } else {
            metadata = new EnumMap<>(ResultMetadataType.class);
            metadata.put(ResultMetadataType.ISSUE_NUMBER, Integer.valueOf(value));
         }

         if (metadata != null) {
            result.putMetadata(metadata);
         }
      }

      return result;
   }
}
