/*
 * Decodes an InputStream into a bitmap on API 28 and above. It reads the stream into a ByteBuffer,
 * makes an ImageDecoder source from that buffer, and passes the source to BitmapDecoder with the
 * requested size and options.
 */
package welderex.hub;

import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.io.InputStream;

@RequiresApi(api = 28) public final class ImageDecoderResourceDecoder implements FileLoaderFactory {
  public final BitmapDecoder bitmapDecoder = new BitmapDecoder();

  @Override
  public final LoadData decode(@NonNull Object obj, int i, int i2, @NonNull Options options) throws IOException {
    ImageDecoder.Source createSource = ImageDecoder.createSource(ByteBufferUtils.toByteBuffer(
      (InputStream) obj));
    return this.bitmapDecoder.decode(createSource, i, i2, options);
  }

  @Override
  public final boolean canDecode(@NonNull Object obj, @NonNull Options options) throws IOException {
    InputStream inputStream = (InputStream) obj;
    // Every input is accepted, though the cast still throws if the object is not an InputStream.
    return true;
  }
}
