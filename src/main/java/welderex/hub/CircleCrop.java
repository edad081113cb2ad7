/*
 * Crops a bitmap to a circle inscribed in a square whose side is the smaller requested dimension,
 * scaling the image to cover that square and centering it. Working bitmaps come from the given
 * BitmapCache, and drawing runs under a shared lock. Every instance equals every other and shares
 * one hash and fixed digest bytes, so all map to one cache identity.
 */
package welderex.hub;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public final class CircleCrop extends BitmapTransform {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CircleCrop.1".getBytes(CacheKey.CHARSET);

    @Override
    public final void updateDigest(@NonNull MessageDigest messageDigest) {
        byte[] iDBytes;
        iDBytes = ID_BYTES;
        messageDigest.update(iDBytes);
    }

    @Override
    public final Bitmap transform(@NonNull BitmapCache pool, @NonNull Bitmap bitmap, int i8, int i9) {
        // Example: a 100x200 request with a 200x100 bitmap gives minEdge 100 and radius 50; scale
        // is max(0.5, 1) = 1, so the 200x100 image is placed at (-50, 0, 150, 100) and its
        // overflowing sides are cut off.
        int minEdge = Math.min(i8, i9);
        float centerCircle = minEdge;
        float radius = centerCircle / 2f;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float imageWidth = width;
        float imageHeight = height;
        float scale = Math.max(centerCircle / imageWidth, centerCircle / imageHeight);
        float scaledWidth = imageWidth * scale;
        float scaledHeight = scale * imageHeight;
        float left = (centerCircle - scaledWidth) / 2f;
        float top = (centerCircle - scaledHeight) / 2f;
        // Despite its name, this is the destination rectangle in the output square, and the whole
        // source is drawn into it.
        RectF srcRect = new RectF(left, top, scaledWidth + left, scaledHeight + top);
        int i = Build.VERSION.SDK_INT;
        Bitmap.Config f16Conf;
        if (i >= 26 && Bitmap.Config.RGBA_F16.equals(bitmap.getConfig())) {
            f16Conf = Bitmap.Config.RGBA_F16;
        } else {
            f16Conf = Bitmap.Config.ARGB_8888;
        }
        Bitmap source;
        // A bitmap in any other config, including a null one, is first copied into a pooled bitmap
        // of the chosen config.
        if (f16Conf.equals(bitmap.getConfig())) {
            source = bitmap;
        } else {
            source = pool.get(bitmap.getWidth(), bitmap.getHeight(), f16Conf);
            new Canvas(source).drawBitmap(bitmap, 0f, 0f, null);
        }
        Bitmap.Config argb8888;
        if (i >= 26 && Bitmap.Config.RGBA_F16.equals(bitmap.getConfig())) {
            argb8888 = Bitmap.Config.RGBA_F16;
        } else {
            argb8888 = Bitmap.Config.ARGB_8888;
        }
        Bitmap toTransform = pool.get(minEdge, minEdge, argb8888);
        toTransform.setHasAlpha(true);
        Lock lock = BitmapDrawing.DRAW_LOCK;
        lock.lock();
        try {
            Canvas canvas = new Canvas(toTransform);
            canvas.drawCircle(radius, radius, radius, BitmapDrawing.CIRCLE_PAINT);
            canvas.drawBitmap(source, null, srcRect, BitmapDrawing.BITMAP_PAINT);
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }
        if (!source.equals(bitmap)) {
            pool.put(source);
        }
        return toTransform;
    }

    @Override
    public final boolean equals(Object object) {
        boolean z = object instanceof CircleCrop;
        return z;
    }

    @Override
    public final int hashCode() {
        return 1101716364;
    }
}
