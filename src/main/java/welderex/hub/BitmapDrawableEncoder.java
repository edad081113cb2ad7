/*
 * Encodes a bitmap-drawable resource to a file by unwrapping its Bitmap, wrapping that in a
 * PooledBitmap tied to bitmapPool and handing it to the wrapped bitmap encoder. newCall also
 * forwards to that encoder, so both paths follow its behaviour.
 */
package welderex.hub;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import java.io.File;

public final class BitmapDrawableEncoder implements RequestCallFactory {

  public final BitmapRecycler bitmapPool;
  public final RequestCallFactory<Bitmap> encoder;

  public BitmapDrawableEncoder(BitmapRecycler arrayPool, BitmapFileEncoder requestCallFactory) {
    this.bitmapPool = arrayPool;
    this.encoder = requestCallFactory;
  }

  @NonNull
  @Override
  public EncodeMode newCall(@NonNull LoadOptions options) {
    return encoder.newCall(options);
  }

  @Override
  public boolean encode(@NonNull Object bitmapResource, @NonNull File file,
      @NonNull LoadOptions options) {
    // The resource must be a LoadData whose get() yields a BitmapDrawable; anything else throws
    // ClassCastException.
    BitmapDrawable drawable = (BitmapDrawable) ((LoadData) bitmapResource).get();
    return encoder
        .encode(new PooledBitmap(drawable.getBitmap(), bitmapPool), file, options);
  }

}
