/*
 * Decodes a MaxiCode symbol from an image that holds only the symbol. First it bounds all dark
 * pixels. It then samples the box into a 30×33 grid with odd rows shifted by half a module, and
 * assembles 144 six-bit codewords through the bit-number table. Next it error-corrects the first
 * block and then the rest, and finally turns the data words into text. Modes 2 and 3 add postcode,
 * country and service fields in front of the message. Modes 4 and 5 decode the message directly,
 * and any other mode throws FormatError.
 */
package welderex.hub;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

/**
 * MaxiCode 条码读取器，仅处理纯条码图像。
 */
public final class MaxiCodeReader implements Reader {

  /**
   * Shared zero-length array used as the result's points, because this path locates no finder
   * points.
   */
  public static final Point2[] EMPTY_POINTS = new Point2[0];
  public final ErrorCorrector decoder = new ErrorCorrector();

  @Override
  public Result2 decode(BinaryImage image) throws NotFoundError, ChecksumError, FormatError {
    return decode(image, null);
  }

  @Override
  public Result2 decode(BinaryImage image, Map<DecodeHintType, ?> hints)
      throws NotFoundError, ChecksumError, FormatError {

    // Only the key's presence matters; its value is not read. Without the key the reader reports
    // not found instead of searching the image.
    if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      throw NotFoundError.INSTANCE;
    }

    BitGrid matrix = image.getMatrix();

    // 计算包含所有黑色模块的最小矩形
    int minX = matrix.width;
    int minY = matrix.height;
    int maxX = -1;
    int maxY = -1;
    for (int y = 0; y < matrix.height; y++) {
      for (int word = 0; word < matrix.rowSize; word++) {
        // Each row has rowSize 32-bit words, and bit k of word w is column w*32+k. Any nonzero
        // word widens the vertical bounds.
        int theBits = matrix.bits[matrix.rowSize * y + word];
        if (theBits != 0) {
          if (y < minY) {
            minY = y;
          }
          if (y > maxY) {
            maxY = y;
          }
          int wordX = word << 5;
          // A word is scanned for its lowest set bit only when its first column could still lower
          // minX.
          if (wordX < minX) {
            int bit = 0;
            // Shifting left by 31-bit keeps only bits at or below bit, so the loop stops at the
            // lowest set bit. For example, 0b1000 stops at 3.
            while (theBits << (31 - bit) == 0) {
              bit++;
            }
            if (wordX + bit < minX) {
              minX = wordX + bit;
            }
          }
          if (wordX + 31 > maxX) {
            int bit = 31;
            // Scanning down from 31, the loop stops at the highest set bit. For example, 0b1000
            // gives 3, so maxX becomes wordX+3.
            while (theBits >>> bit == 0) {
              bit--;
            }
            if (wordX + bit > maxX) {
              maxX = wordX + bit;
            }
          }
        }
      }
    }

    int[] enclosingRectangle;
    // An all-white image leaves maxX at -1, below minX, so no rectangle is formed and the reader
    // reports not found.
    if (maxX >= minX && maxY >= minY) {
      enclosingRectangle = new int[] {minX, minY, maxX - minX + 1, maxY - minY + 1};
    } else {
      enclosingRectangle = null;
    }

    if (enclosingRectangle == null) {
      throw NotFoundError.INSTANCE;
    }

    int left = enclosingRectangle[0];
    int top = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    int bitmapWidth = 30;
    int bitmapHeight = 33;
    // 30 columns fit in one 32-bit word per row, so bits holds 33 ints, one per sampled row.
    int[] bits = new int[(bitmapWidth + Integer.SIZE - 1) / Integer.SIZE * bitmapHeight];

    for (int y = 0; y < bitmapHeight; y++) {
      // Row y samples the middle of the y-th of 33 equal horizontal strips. With height 66, y=0
      // gives top+(0+33)/33 = top+1.
      int iy = top + (y * height + height / 2) / bitmapHeight;
      for (int x = 0; x < bitmapWidth; x++) {
        // Odd rows add width/2 before dividing by 30. With width 60 and x=0, an even row samples
        // left+1 and an odd row samples left+2.
        int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / bitmapWidth;
        if (matrix.get(ix, iy)) {
          bits[y * ((bitmapWidth + Integer.SIZE - 1) / Integer.SIZE) + x / Integer.SIZE] |=
            1 << (x & 0x1f);
        }
      }
    }

    // 按位编号表把采样的模块组装成 6 位码字
    int rowWords = (bitmapWidth + Integer.SIZE - 1) / Integer.SIZE;
    byte[] codewords = new byte[144];
    for (int y = 0; y < bitmapHeight; y++) {
      // Negative entries in the bit-number row are skipped and contribute no codeword bit.
      int[] bitNumberRow = CodecUtils.bitNumbers[y];
      for (int x = 0; x < bitmapWidth; x++) {
        int bit = bitNumberRow[x];
        if (bit >= 0 && ((bits[y * rowWords + x / Integer.SIZE] >>> (x & 0x1f)) & 1) != 0) {
          // Bit n sets position 5-n%6 of codeword n/6, most significant bit first. For example,
          // bit 8 sets 1<<3 in codeword 1.
          codewords[bit / 6] |= (byte) (1 << (5 - bit % 6));
        }
      }
    }

    // This first correction runs before the mode is read, because the mode comes from the low four
    // bits of codeword 0.
    decoder.correctErrors(codewords, 0, 10, 10, 0);
    int mode = codewords[0] & 0x0F;
    byte[] datawords;
    if (mode == 2 || mode == 3 || mode == 4) {
      // Both branches make two calls that differ only in the last argument. Modes 2–4 use 84/40
      // and give 94 data words; mode 5 uses 68/56 and gives 78, each being 10 plus the first
      // count.
      decoder.correctErrors(codewords, 20, 84, 40, 1);
      decoder.correctErrors(codewords, 20, 84, 40, 2);
      datawords = new byte[94];
    } else if (mode == 5) {
      decoder.correctErrors(codewords, 20, 68, 56, 1);
      decoder.correctErrors(codewords, 20, 68, 56, 2);
      datawords = new byte[78];
    } else {
      throw FormatError.getInstance();
    }
    // Codewords 10–19 are skipped. In mode 4, datawords holds codewords 0–9 followed by codewords
    // 20–103.
    System.arraycopy(codewords, 0, datawords, 0, 10);
    System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);

    StringBuilder text = new StringBuilder(144);
    if (mode == 2 || mode == 3) {
      String postcode;
      if (mode == 2) {
        // getInt combines the 30 listed dataword positions into the numeric postcode.
        int postcodeNumber = MessageDecoder.getInt(datawords,
            new byte[] {33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20, 21, 22, 23, 24, 13, 14, 15, 16, 17,
                18, 7, 8, 9, 10, 11, 12, 1, 2});
        // The 6-position value sets the postcode length, and the zero pattern pads the number to
        // that length. For example, length 5 and number 123 give "00123".
        postcode = new DecimalFormat("0000000000".substring(0,
            MessageDecoder.getInt(datawords, new byte[] {39, 40, 41, 42, 31, 32}))).format(postcodeNumber);
      } else {
        char[] chars = new char[6];
        String[] sets = MessageDecoder.charSets;
        // Mode 3 builds a six-character postcode by indexing the first character set with six
        // values read through getInt.
        chars[0] = sets[0].charAt(MessageDecoder.getInt(datawords, new byte[] {39, 40, 41, 42, 31, 32}));
        chars[1] = sets[0].charAt(MessageDecoder.getInt(datawords, new byte[] {33, 34, 35, 36, 25, 26}));
        chars[2] = sets[0].charAt(MessageDecoder.getInt(datawords, new byte[] {27, 28, 29, 30, 19, 20}));
        chars[3] = sets[0].charAt(MessageDecoder.getInt(datawords, new byte[] {21, 22, 23, 24, 13, 14}));
        chars[4] = sets[0].charAt(MessageDecoder.getInt(datawords, new byte[] {15, 16, 17, 18, 7, 8}));
        chars[5] = sets[0].charAt(MessageDecoder.getInt(datawords, new byte[] {9, 10, 11, 12, 1, 2}));
        postcode = String.valueOf(chars);
      }
      // Each field is padded to at least three digits, so 5 becomes "005" while 840 stays "840".
      NumberFormat threeDigits = new DecimalFormat("000");
      String country = threeDigits.format(
          MessageDecoder.getInt(datawords, new byte[] {53, 54, 43, 44, 45, 46, 47, 48, 37, 38}));
      String service = threeDigits.format(
          MessageDecoder.getInt(datawords, new byte[] {55, 56, 57, 58, 59, 60, 49, 50, 51, 52}));
      text.append(MessageDecoder.getMessage(datawords, 10, 84));
      if (text.toString().startsWith("[)>\u001e01\u001d")) {
        text.insert(9, postcode + "\u001d" + country + "\u001d" + service + "\u001d");
      } else {
        text.insert(0, postcode + "\u001d" + country + "\u001d" + service + "\u001d");
      }
    } else if (mode == 4) {
      // In modes 4 and 5 the message starts at data word 1 and runs to the last data word.
      text.append(MessageDecoder.getMessage(datawords, 1, 93));
    } else if (mode == 5) {
      text.append(MessageDecoder.getMessage(datawords, 1, 77));
    }

    Result2 result = new Result2(text.toString(), datawords, EMPTY_POINTS, BarcodeType.MAXICODE);

    // The mode number, such as "4", is recorded as the error-correction-level metadata.
    String ecLevel = String.valueOf(mode);
    if (ecLevel != null) {
      result.putMetadata(MetadataKey.ERROR_CORRECTION_LEVEL, ecLevel);
    }

    return result;
  }

  @Override
  public void reset() {
    // do nothing
  }

}
