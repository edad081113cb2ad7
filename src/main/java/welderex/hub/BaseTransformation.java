package welderex.hub;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/** Glide 位图变换基类：子类只处理位图，结果与原图相同时沿用原资源 */
public abstract class BaseTransformation implements Transformation<Bitmap> {

    @NonNull
    @Override
    public final Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource,
                                            int outWidth, int outHeight) {
        BitmapPool pool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();
        Bitmap transformed = transform(context.getApplicationContext(), new BitmapSource(pool), toTransform);
        if (transformed == null || toTransform.equals(transformed)) {
            return resource;
        }
        return BitmapResource.obtain(transformed, pool);
    }

    public abstract Bitmap transform(@NonNull Context context, @NonNull BitmapSource bitmapPool, @NonNull Bitmap bitmap);

    public abstract void updateCacheKey(@NonNull MessageDigest messageDigest);

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        updateCacheKey(messageDigest);
    }

    @Override
    public abstract boolean equals(Object obj);

    @Override
    public abstract int hashCode();
}
