package welderex.hub;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/** 变换时取位图的来源：从 Glide 位图池取（可复用的）位图 */
public final class BitmapSource {
    private final BitmapPool pool;

    public BitmapSource(@NonNull BitmapPool pool) {
        this.pool = pool;
    }

    @NonNull
    public Bitmap getBitmap(int width, int height, @NonNull Bitmap.Config config) {
        return pool.get(width, height, config);
    }

    @NonNull
    public BitmapPool getPool() {
        return pool;
    }
}
