/*
 * Decodes the digits of an EAN-8 row in three steps: four digits after the start guard, then a
 * middle guard, then four more digits. Each digit is appended as a character, and the method
 * returns the row offset just past the last digit read.
 */
package welderex.hub;

public final class Ean8Reader extends OneDReaderBase {
  public final int[] widths = new int[4];

  @Override
  public final BarcodeFormat getBarcodeFormat() {
    return BarcodeFormat.EAN_8;
  }

  @Override
  public final int decodeDigits(BitRow row, int[] startGuardRange, StringBuilder resultString)
      throws NotFoundError {
    // The shared widths array is cleared and reused as counters for every digit, so one reader
    // decodes one row at a time.
    var counters = this.widths;
    counters[0] = 0;
    counters[1] = 0;
    counters[2] = 0;
    counters[3] = 0;
    int end = row.size;
    int rowOffset = startGuardRange[1];
    // Stops early if the offset reaches the row end, which leaves fewer than four digits appended
    // for that half.
    for (int x = 0; x < 4 && rowOffset < end; x++) {
      int bestMatch = OneDReaderBase.decodeDigit(row, counters, rowOffset, OneDReaderBase.patterns);
      resultString.append((char) ('0' + bestMatch));
      // Each digit advances the offset by the sum of its four run widths. For example, runs of 3,
      // 2, 1 and 1 move it 7 pixels.
      for (int counter : counters) {
        rowOffset += counter;
      }
    }

    int[] middleRange = OneDReaderBase.decodeGuard(row, rowOffset, true, OneDReaderBase.endPattern, new int[5]);
    rowOffset = middleRange[1];

    for (int x = 0; x < 4 && rowOffset < end; x++) {
      int bestMatch = OneDReaderBase.decodeDigit(row, counters, rowOffset, OneDReaderBase.patterns);
      resultString.append((char) (bestMatch + '0'));
      for (int counter : counters) {
        rowOffset += counter;
      }
    }

    return rowOffset;
  }
}
