/*
 * Wraps another luminance source and reports each value as 255 minus the original, so dark pixels
 * read as light. Rows are inverted in place in the array the delegate fills. The full matrix is
 * copied into a new array of width times height bytes.
 */
package welderex.hub;

public final class InvertedLuminanceSource extends LuminanceSourceBase {
  public final LuminanceSourceBase delegate;

  public InvertedLuminanceSource(LuminanceSourceBase delegate) {
    super(delegate.width, delegate.height);
    this.delegate = delegate;
  }

  @Override
  public byte[] getRow(int y, byte[] row) {
    row = delegate.getRow(y, row);
    for (int i = 0; i < width; i++) {
      // Masking with 0xFF reads the signed byte as 0 to 255, so byte -1 (255) becomes 0 and 32
      // becomes 223.
      row[i] = (byte) (255 - (row[i] & 0xFF));
    }
    return row;
  }

  @Override
  public byte[] getMatrix() {
    byte[] matrix = delegate.getMatrix();
    int length = width * height;
    byte[] invertedMatrix = new byte[length];
    for (int i = 0; i < length; i++) {
      invertedMatrix[i] = (byte) (255 - (matrix[i] & 0xFF));
    }
    return invertedMatrix;
  }

  @Override
  public boolean isCropSupported() {
    return delegate.isCropSupported();
  }

  @Override
  public LuminanceSourceBase invert() {
    // Wraps the delegate's own inversion rather than returning the delegate itself.
    return new InvertedLuminanceSource(delegate.invert());
  }

}
