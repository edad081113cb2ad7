/*
 * Fills a byte matrix of width × height cells from the bits of a character sequence. Every cell
 * starts at -1, meaning unset, and setModule writes 0 or 1. embedFinderPattern writes the eight
 * bits of one character into a 3×3 block that ends at the given row and column, and leaves the
 * block's top-right cell unchanged.
 */
package welderex.hub;

import java.util.Arrays;

public final class QrMatrixBuilder {

  public final CharSequence data;
  public final byte[] matrix;
  public final int width;
  public final int height;

  public QrMatrixBuilder(String data, int width, int height) {

    this.data = data;
    this.width = width;
    this.height = height;
    matrix = new byte[width * height];
    Arrays.fill(matrix, (byte) -1);
  }

  public void setModule(int row, int column, int index, int mask) {
    // Positions outside the matrix wrap around to the opposite side.
    if (row < 0) {
      row += height;
      // A negative row moves to the bottom, and the column shifts by 4 - (height + 4) % 8; with
      // height 10, the shift is 4 - 6 = -2.
      column += 4 - (height + 4) % 8;
    }

    if (column < 0) {
      column += width;
      row += 4 - (width + 4) % 8;
    }

    // Mask 1 tests bit 7 and mask 8 tests bit 0, so char 0x80 with mask 1 gives 1.
    int isSet = ((data.charAt(index) & (1 << (8 - mask))) == 0) ? 0 : 1;
    matrix[row * width + column] = (byte) isSet;
  }

  public void embedFinderPattern(int row, int column, int indexSD) {
    setModule(row - 2, column - 2, indexSD, 1);
    setModule(row - 2, column - 1, indexSD, 2);
    setModule(row - 1, column - 2, indexSD, 3);
    setModule(row - 1, column - 1, indexSD, 4);
    setModule(row - 1, column, indexSD, 5);
    setModule(row, column - 2, indexSD, 6);
    setModule(row, column - 1, indexSD, 7);
    setModule(row, column, indexSD, 8);
  }
}
